/*
 * Dispatches each view click to one of six screen-specific behaviours, chosen by the integer
 * action fixed at construction. Each branch casts target to the type it expects, so a caller must
 * pair an action with a matching target or the click fails with a ClassCastException. The branches
 * cover a feedback email, playlist selection, a cutter seek-or-focus step, leaving the video
 * player, resetting the videos screen and refreshing the folder view.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.MarkerView;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideoPlayerActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideosActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.folder.FolderFragment;

import app.ringtone.cutter.AudioPlayer;
import playlist.PlaylistHost;

// One click listener shared by several screens; action selects which screen's handler runs.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 4 select their own branch; any other value, including negatives, runs the folder
     * branch in the default case.
     */
    public final int action;
    /**
     * Kept as Object and cast only inside onClick, so a wrong type is not caught at construction
     * but at the first click.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final MainActivity target = (MainActivity) this.target;
                int i = MainActivity.DEFAULT_INDEX;
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, target.getString(R.string.app_name) + " " + target.getString(R.string.feedback));
                    intent.putExtra(Intent.EXTRA_TEXT, target.getString(R.string.write_here_your_feedback));
                    // With mailto data, SENDTO resolves only to apps that handle email addresses.
                    intent.setData(Uri.parse("mailto:feedback@mail.example"));
                    intent.addFlags(268435456);
                    // startActivity throws ActivityNotFoundException when no app can take the
                    // intent; the catch shows a toast instead of letting the click crash.
                    target.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(target, target.getString(R.string.there_are_not_email_client_installed), 0).show();
                    return;
                }
            }
            case 1: {
                final PlaylistHost target = (PlaylistHost) this.target;
                final int startPlaybackRange = PlaylistHost.Constants.W;
                // Selects position 0 through the host's delegate; no other host state is changed
                // here.
                target.delegate.selectPosition(0);
                return;
            }
            case 2: {
                final Mp3CutterActivity target = (Mp3CutterActivity) this.target;
                int i = Mp3CutterActivity.STATIC_ID;
                // While playing, the click seeks playback; otherwise it moves focus to the end
                // marker.
                if (target.isPlaying) {
                    // Skip forward five seconds, but not past the end of the selection.
                    final AudioPlayer player = target.audioPlayer;
                    int position = player.getCurrentPosition() + 5000;
                    int endPosition = target.playEndPosition;
                    // With the current position at 12000 and playEndPosition at 15000, 17000 is
                    // capped to 15000; from 8000 the result 13000 is kept.
                    if (position > endPosition) {
                        position = endPosition;
                    }
                    AudioPlayer seekPlayer = target.audioPlayer;
                    seekPlayer.seekTo(position);
                    return;
                }
                // The end marker first takes view focus, then the activity's own marker-focus
                // handling runs on the same marker.
                View view2 = target.endMarker;
                view2.requestFocus();
                MarkerView markerView = target.endMarker;
                target.focusMarker(markerView);
                return;
            }
            case 3: {
                final VideoPlayerActivity target = (VideoPlayerActivity) this.target;
                final int gestureTouch = VideoPlayerActivity.STATIC_ID;
                // Runs the activity's back handling, so the click behaves like the system back
                // button.
                target.onBackPressed();
                return;
            }
            case 4: {
                final VideosActivity target = (VideosActivity) this.target;
                int i = VideosActivity.STATIC_ID;
                target.resetToFolders();
                target.resetSearchView();
                return;
            }
            default: {
                final FolderFragment target = (FolderFragment) this.target;
                int i = FolderFragment.STATIC_ID;
                // loadFolders runs before the toolbar refresh, so the refresh sees the parent
                // folder.
                target.loadFolders();
                // getActivity returns null when the fragment is not attached; the toolbar refresh
                // is then skipped, though loadFolders has already run.
                MainActivity mainActivity = (MainActivity) target.getActivity();
                if (mainActivity != null) {
                    mainActivity.refreshToolbar();
                    return;
                }
                return;
            }
        }
    }
}
