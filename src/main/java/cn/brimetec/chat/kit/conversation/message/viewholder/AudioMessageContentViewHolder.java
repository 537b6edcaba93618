/*
 * Shows a voice message's duration and plays the clip on tap through one MediaPlayer that all
 * instances of the holder share. The static fields player, playing and playingAdapter describe the
 * single clip that is playing now, so starting one clip stops any other. stop releases the player,
 * resets the message's isPlaying flag and refreshes the adapter that started playback. onBind
 * reads isPlaying to show or hide the indicator.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.SoundMessageContent;

import java.io.File;

/**
 * A voice message: its duration; a tap plays it, a second tap (or another voice message) stops it.
 */
@MessageContentType(SoundMessageContent.class)
public class AudioMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R2.id.audioImageView)
    ImageView ivAudio;
    @BindView(R2.id.durationTextView)
    TextView durationTextView;
    @BindView(R2.id.audioContentLayout)
    RelativeLayout contentLayout;
    View playStatusIndicator;

    /**
     * The three static fields are set together in play and cleared together in stop, so at most
     * one clip plays at a time across all holders.
     */
    private static MediaPlayer player;
    private static UiMessage playing;
    private static RecyclerView.Adapter playingAdapter;

    public AudioMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // Shows the duration followed by two apostrophes; for example, a duration of 5 is shown as
        // 5''.
        durationTextView.setText(((SoundMessageContent) message.message.content).getDuration() + "''");
        // playStatusIndicator has no binding here, so it can be null, and the check is needed.
        if (playStatusIndicator != null) {
            playStatusIndicator.setVisibility(message.isPlaying ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R2.id.audioContentLayout)
    public void onClick(View view) {
        // The flag is read before stop clears it. A tap on the clip that is playing only stops it;
        // a tap on any other clip stops the current one and starts this one.
        boolean wasPlaying = message.isPlaying;
        stop();
        if (!wasPlaying) {
            play();
        }
    }

    private void play() {
        SoundMessageContent content = (SoundMessageContent) message.message.content;
        // Uses the local file when localPath is set and the file exists; otherwise it streams from
        // remoteUrl.
        String source = !TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists() ? content.localPath : content.remoteUrl;
        player = new MediaPlayer();
        // The shared fields are set before preparation starts, so a stop called from the listeners
        // or from the catch block releases this player and resets this message.
        playing = message;
        playingAdapter = adapter;
        message.isPlaying = true;
        try {
            player.setDataSource(source);
            // Playback starts only when asynchronous preparation finishes. Completion and errors
            // both go through stop, and returning true marks the error as handled.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            stop();
            Toast.makeText(fragment.getContext(), "播放失败", Toast.LENGTH_SHORT).show();
        }
        // Redraws the rows so that the playing indicator appears for this message.
        adapter.notifyDataSetChanged();
    }

    private static void stop() {
        // Returns early when nothing is playing, so repeated stop calls do nothing.
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        playing.isPlaying = false;
        playing = null;
        // Refreshes the adapter that started playback, which can differ from this holder's
        // adapter.
        playingAdapter.notifyDataSetChanged();
        playingAdapter = null;
    }
}
