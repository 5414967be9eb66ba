/*
 * Copies playback updates into the base activity's shared view model, picked by mode: either a
 * play mode value or a full playback status. The status path also keeps static copies on
 * BaseActivity and notifies the playing row listener.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MusicPlayEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.PlayingRowPositionEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity;

import callbacks.PlayingRowListener;
import intrinsics.KotlinIntrinsics;
import playback.PlaybackStatus;

public final class PlayingItemObserver implements Observer {

    // 0 observes the play state, any other value the playback status
    public final int mode;
    public final BaseActivity activity;

    public PlayingItemObserver(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onChanged(Object playingItem) {
        switch (mode) {
            case 0: {
                BaseActivity this$0 = activity;
                MusicPlayEnum playState = (MusicPlayEnum) playingItem;
                KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
                KotlinIntrinsics.checkNotNullParameter(playState, "playingItem");

                // Forwards the value unchanged into the playMode LiveData. setValue must run on
                // the main thread, as LiveData requires.
                this$0.getShareViewModel().getPlayMode().setValue(playState);
                return;
            }
            default: {
                BaseActivity this$0 = activity;
                PlaybackStatus playbackStatus = (PlaybackStatus) playingItem;
                KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
                KotlinIntrinsics.checkNotNullParameter(playbackStatus, "playingItem");

                // The static fields are set before the LiveData update, so observers that LiveData
                // calls synchronously inside setValue already read the new status and item.
                BaseActivity.currentPlayStatus = playbackStatus.status;
                BaseActivity.currentMusicItem = playbackStatus.musicItem;
                this$0.getShareViewModel().getCurrentSong().setValue(playbackStatus);
                this$0.getShareViewModel().playStatus = playbackStatus.status;
                PlayingRowListener rowListener = this$0.playingRowListener;
                if (rowListener != null) {
                    // OTHER is passed for every status update, and the listener is skipped while
                    // none is registered.
                    rowListener.onPlayingRowChanged(PlayingRowPositionEnum.OTHER);
                }
                return;
            }
        }
    }
}
