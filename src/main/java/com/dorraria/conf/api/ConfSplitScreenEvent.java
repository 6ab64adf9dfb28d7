/*
 * Keeps one int of bit flags that records which videos and which kinds of conference data are
 * present, and derives from it the predicates that pick a split-screen layout.
 * modifyConferenceData is the only writer. The show* methods combine the two video bits (1, 2)
 * with whether any of the conference-data bits 4, 8 or 0x10 is set.
 */
package com.dorraria.conf.api;

public class ConfSplitScreenEvent {

    // Bit flags: 1 = local video, 2 = remote video, 4/8/0x10 = conference data kinds,
    // 0x200 = local video shown
    private int mConferenceData = 0;

    public void modifyConferenceData(int dataType, int mask) {
        // & binds tighter than |, so the bits in mask are cleared first and then dataType is set;
        // e.g. state 0x3 with modifyConferenceData(0, 2) becomes 0x1, and bits of dataType outside
        // mask are still set.
        mConferenceData = mConferenceData & ~mask | dataType;
    }

    /**
     * Keeps only bits 4, 8 and 0x10 of the state and drops the video bits, so state 0x20D yields
     * 0xC; zero means no conference data.
     */
    public int hasConferenceData() {
        int data = 0;
        if ((mConferenceData & 8) != 0) {
            data = 8;
        }
        if ((mConferenceData & 0x10) != 0) {
            data |= 0x10;
        }
        if ((mConferenceData & 4) != 0) {
            data |= 4;
        }

        return data;
    }

    public boolean hasSomeConfData(int sensorType) {
        int dataType = 0;
        // sensorType 2, 3 and 4 map to bits 4, 0x10 and 8; any other value leaves dataType at 0,
        // so the method returns false.
        switch (sensorType) {
            case 2:
                dataType = 4;
                break;
            case 3:
                dataType = 16;
                break;
            case 4:
                dataType = 8;
                break;
            default:
                break;
        }

        boolean hasData = false;
        if ((mConferenceData & dataType) != 0) {
            hasData = true;
        }
        return hasData;
    }

    public boolean hasLocalVideoData() {
        return (mConferenceData & 1) != 0;
    }

    public boolean hasRemoteVideoData() {
        return (mConferenceData & 2) != 0;
    }

    public boolean hasLocalAndNoRemoteVideoData() {
        return (hasLocalVideoData() && !hasRemoteVideoData());
    }

    public boolean hasRemoteAndNoLocalVideoData() {
        return (hasLocalVideoData() != true) && hasRemoteVideoData();
    }

    public boolean hasRemoteAndLocalVideoData() {
        return (hasLocalVideoData() && hasRemoteVideoData());
    }

    public boolean hasLocalOrRemoteVideoData() {
        return (hasLocalVideoData() || hasRemoteVideoData());
    }

    public boolean hasNoVideoData() {
        return !hasLocalOrRemoteVideoData();
    }

    public boolean hasShowLocalVideo() {
        return (mConferenceData & 0x200) != 0;
    }

    public boolean showDefaultData() {
        return !hasLocalOrRemoteVideoData() && hasConferenceData() == 0;
    }

    public boolean showConfData() {
        return !hasLocalOrRemoteVideoData() && hasConferenceData() != 0;
    }

    public boolean showNoConfDataVideosData() {
        return hasLocalOrRemoteVideoData() && hasConferenceData() == 0;
    }

    /**
     * These two are not exclusive: with both videos and any conference data present, both return
     * true.
     */
    public boolean showRemoteVideosAndConfData() {
        return hasRemoteVideoData() && hasConferenceData() != 0;
    }

    public boolean showLocalVideosAndConfData() {
        return hasLocalVideoData() && hasConferenceData() != 0;
    }

    /**
     * Needs exactly one video side and no conference data, so both videos without data match only
     * showNoConfDataVideosData.
     */
    public boolean showLocalVideosData() {
        return hasLocalAndNoRemoteVideoData() && hasConferenceData() == 0;
    }

    public boolean showRemoteVideosData() {
        return hasRemoteAndNoLocalVideoData() && hasConferenceData() == 0;
    }
}
