/*
 * Plays the activity's sound once SoundPool reports a load complete. It plays at full volume on
 * both channels and normal rate, and loop value -1 repeats it until stopped.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final LockActivity activity;

    SoundLoadListener(LockActivity activity) {
        this.activity = activity;
    }

    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(activity.soundStreamId, 1, 1, 0, -1, 1);
    }
}
