/*
 * Shows a voice chat message whose entity is an audio file key, on one side or the other depending
 * on whether the message is mine, and plays it on tap. Playback goes through the shared
 * StatisticsManager instance. Each new view creates a VoicePlaybackListener, stores it in a static
 * field shared by all instances, and registers it as the completion callback. bindViews must run
 * before onClick or showPlaying, because both read the holder it builds.
 */
package com.talvetor.guahao.consult.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.audio.StatisticsManager;
import com.talvetor.guahao.common.utils.AudioFileHelper;
import com.talvetor.guahao.common.view.FillView;
import com.talvetor.guahao.common.view.VoiceProgressView;
import com.talvetor.guahao.common.view.VoiceProgressView.VoiceType;
import com.lanberio.finddoctor.activity.R;

public class AudioChatView extends BaseChatView<String> implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance. onClick compares it with the tapped entity, and a
     * match skips playback.
     */
    private static String playingEntity = "";
    private static VoicePlaybackListener playbackListener = null;
    
    AudioChatViewHolder holder;

    private OpenableEntity openableEntity;
    private StopCallback readListener;
    
    private StatisticsManager statisticsManager = null;

    private AudioFileHelper audioHelper = null;

    public AudioChatView(Context context) {
        super(context);
        holder = null;
        statisticsManager = null;
        audioHelper = null;
        this.init();
    }

    public AudioChatView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        holder = null;
        statisticsManager = null;
        audioHelper = null;
        this.init();
    }

    public AudioChatView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        holder = null;
        statisticsManager = null;
        audioHelper = null;
        this.init();
    }

    private void init() {
        statisticsManager = StatisticsManager.getInstance(context);
        audioHelper = new AudioFileHelper(context);
        playbackListener = new VoicePlaybackListener(this);
        statisticsManager.setCompletionCallback(playbackListener);
    }

    @Override
    public View getView() {
        return inflater.inflate(R.layout.chatview_audio, null);
    }
    
    // Plays the voice file when it exists locally and is not the one already playing
    @Override
    public void onClick(View view) {
        if (audioHelper.getFile(getEntity()).exists() && !playingEntity.equals(getEntity())) {
            String s = audioHelper.getFile(getEntity()).getAbsolutePath();
            // Stops whatever the manager is playing before the new file starts.
            statisticsManager.stopPlayback();
            Object obj;
            // My messages animate the secondary voice view and others the primary one, matching
            // the layout that updateVisibility shows.
            if (mine)
                obj = holder.secondaryVoice;
            else
                obj = holder.primaryVoice;
            ((VoiceProgressView) (obj)).start();
            // The shared playback listener is pointed at this voice view and entity before
            // playback starts.
            playbackListener.bind(((VoiceProgressView) (obj)), openableEntity);
            statisticsManager.startPlayback(s);
            // openableEntity must be set through setOpenableEntity before any tap, or this and the
            // bind above throw NullPointerException.
            openableEntity.setOpen(true);
            
            // Only an unread message from the other side fires the open-changed listener and the
            // read callback, so readListener must be set for that case.
            if (!mine && !openableEntity.isRead()) {
                openableEntity.getListener().onOpenChanged();
                readListener.onStop();
            }
        }
    }

    @Override
    public void bindViews(View view) {
        // The holder is built once per view. Later binds reuse it and only refresh visibility and
        // entity data.
        if (holder == null) {
            holder = new AudioChatViewHolder(this);
            bindHolder(holder, view);
        }
        updateVisibility();
        bindEntity(holder);

    }

    private void bindHolder(AudioChatViewHolder audiochatviewholder, View view) {
        audiochatviewholder.primaryLayout = (LinearLayout) view.findViewById(R.id.audio_info_l);
        audiochatviewholder.primaryVoice = (VoiceProgressView) view.findViewById(R.id.audio_time_l_viocepv);
        audiochatviewholder.primaryText = (TextView) view.findViewById(R.id.audio_time_l);
        audiochatviewholder.secondaryLayout = (LinearLayout) view.findViewById(R.id.audio_info_r);
        audiochatviewholder.secondaryVoice = (VoiceProgressView) view.findViewById(R.id.audio_time_r_viocepv);
        audiochatviewholder.secondaryText = (TextView) view.findViewById(R.id.audio_time_r);
        audiochatviewholder.primaryLevel = (FillView) view.findViewById(R.id.fill_view_l);
        audiochatviewholder.secondaryLevel = (FillView) view.findViewById(R.id.fill_view_r);
    }

    private void updateVisibility() {
        int i;
        int j;
        // 0 and 8 are View.VISIBLE and View.GONE: mine shows the secondary layout and hides the
        // primary, and other messages get the reverse.
        if (mine)
            i = 0;
        else
            i = 8;
        if (!mine)
            j = 0;
        else
            j = 8;
        holder.secondaryLayout.setVisibility(i);
        holder.primaryLayout.setVisibility(j);
        // The view is made non-clickable here, but bindEntity then sets a click listener, which
        // makes the view clickable again.
        setClickable(false);
    }

    private void bindEntity(AudioChatViewHolder audiochatviewholder) {
        Object obj;
        if (mine)
            obj = holder.secondaryText;
        else
            obj = holder.primaryText;
        Object obj1;
        if (mine)
            obj1 = holder.secondaryVoice;
        else
            obj1 = holder.primaryVoice;
        ((VoiceProgressView) obj1).setVoiceType(mine ? VoiceType.my : VoiceType.other);
        // Duration text goes into the matching text view, with an AudioVolumeListener built over
        // the holder passed as the callback.
        audioHelper.loadDuration(((TextView) (obj)), getEntity(), new AudioVolumeListener(this, audiochatviewholder));
        setTag(getEntity());
        setOnClickListener(this);
    }

    /**
     * Restarts the voice animation and rebinds the shared listener without starting or stopping
     * any audio.
     */
    public void showPlaying() {
        Object obj;
        if (mine)
            obj = holder.secondaryVoice;
        else
            obj = holder.primaryVoice;
        ((VoiceProgressView) obj).start();
        playbackListener.bind(((VoiceProgressView) (obj)), openableEntity);
    }
    
    public void setOpenableEntity(OpenableEntity openableentity) {
        openableEntity = openableentity;
    }
    
    public void setReadListener(StopCallback stopcallback) {
        readListener = stopcallback;
    }

    
}
