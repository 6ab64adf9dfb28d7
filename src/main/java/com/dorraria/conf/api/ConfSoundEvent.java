/*
 * Loads short sounds into one SoundPool, keyed by caller ids, and plays them at a volume scaled to
 * the current music stream level; unInit releases the pool for good.
 */
package com.dorraria.conf.api;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class ConfSoundEvent {
	private SparseIntArray msaSoundPlayId;
	private SoundPool msoundPool;
	public ConfSoundEvent()
	{
		msaSoundPlayId = new SparseIntArray();
		// Up to five streams can play at once, on the music stream.
		msoundPool = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
	}
	public void load(Context context,int id,int __wav)
	{
		// id is both the resource loaded and the map key; the third argument is SoundPool's
		// priority.
		int playid = msoundPool.load(context,id,__wav);
		msaSoundPlayId.put(id,playid);
	}
	public void unload(int id)
	{
		msoundPool.unload(msaSoundPlayId.get(id));
	}
	public void unInit()
	{
		for(int i=0;i<msaSoundPlayId.size();++i)
		{
			msoundPool.unload(msaSoundPlayId.valueAt(i));
		}
		msaSoundPlayId.clear();
		
		msoundPool.release();
		// After this, every other method throws, since the pool is gone.
		msoundPool = null;
	}
	public int play(Context context,int id)
	{
        AudioManager am =(AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolumn = (float)am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumnCurrent = (float)am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // For example, current 6 of max 15 gives 0.4 on both channels; loop 1 repeats the sound
        // once.
        float volumeRatio = volumnCurrent/audioMaxVolumn;
        return msoundPool.play(msaSoundPlayId.get(id),volumeRatio,volumeRatio,1,1,1f);
	}
	public void stop(int streamid)
	{
		msoundPool.stop(streamid);
	}

}
