/*
 * A message header that crosses processes as a Parcelable, written and read in one fixed order:
 * five ints, then three bytes. The int fields are exposed through boxed getters and setters, and
 * several getters narrow the stored value to Short. A new header starts with headerLength 15 and
 * protocolVersion 1. HeaderCreator rebuilds instances on the receiving side through the Parcel
 * constructor.
 */
package com.talvetor.im.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Header implements Parcelable {
    /**
     * The stub and Bundle.getParcelable use this creator to rebuild headers.
     */
    public static final Parcelable.Creator<Header> CREATOR = new HeaderCreator();
    public int totalLength;
    public int headerLength = 15;

    public int messageId;

    public int protocolVersion = 1;
    public int messageType;

    /**
     * The three Byte fields start as null, and writeToParcel unboxes them, so all three must be
     * set before the header is parceled.
     */
    public Byte encryptType;

    public Byte qosLevel;

    public Byte actionType;

    public Header() {
    }

    public Header(final Parcel in) {
        readFromParcel(in);
    }

    public Integer getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(final Integer totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * Narrows the stored int to short, so values above 32767 wrap; for example, 40000 reads back
     * as -25536.
     */
    public Short getHeaderLength() {
        return (short) this.headerLength;
    }

    /**
     * Assigning a boxed Short or Integer to an int field unboxes it, so passing null to this
     * setter or to the other int-backed setters throws NullPointerException.
     */
    public void setHeaderLength(final Short headerLength) {
        this.headerLength = headerLength;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(final Integer messageId) {
        this.messageId = messageId;
    }

    public Short getProtocolVersion() {
        return (short) this.protocolVersion;
    }

    public void setProtocolVersion(final Short protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Also narrowed to short; XmppServerImpl compares it with the codes 1005, 9004 and 9006, all
     * of which fit.
     */
    public Short getMessageType() {
        return (short) messageType;
    }

    public void setMessageType(final Short messageType) {
        this.messageType = messageType;
    }

    public Byte getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(final Byte encryptType) {
        this.encryptType = encryptType;
    }

    public Byte getQosLevel() {
        return qosLevel;
    }

    public void setQosLevel(final Byte qosLevel) {
        this.qosLevel = qosLevel;
    }

    public Byte getActionType() {
        return actionType;
    }

    public void setActionType(final Byte actionType) {
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        return "Header [totalLength=" + totalLength + ", headerLegth=" + headerLength + ", messageId=" + messageId
                + ", protocolVersion=" + protocolVersion + ", messageType=" + messageType + ", encryptType="
                + encryptType + ", qosLevel=" + qosLevel + ", actionType=" + actionType + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel field for field, because a Parcel carries no field
        // names.
        dest.writeInt(totalLength);
        dest.writeInt(headerLength);
        dest.writeInt(messageId);
        dest.writeInt(protocolVersion);
        dest.writeInt(messageType);
        dest.writeByte(encryptType);
        dest.writeByte(qosLevel);
        dest.writeByte(actionType);
    }

    /**
     * Overwrites every field, including the defaults set by the field initializers.
     */
    public void readFromParcel(Parcel dest) {
        totalLength = dest.readInt();
        headerLength = dest.readInt();
        messageId = dest.readInt();
        protocolVersion = dest.readInt();
        messageType = dest.readInt();
        encryptType = dest.readByte();
        qosLevel = dest.readByte();
        actionType = dest.readByte();
    }

}
