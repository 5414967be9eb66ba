/*
 * Handles a click for one of several screens, chosen by type, with target cast to the class that
 * type expects: 0 an Mp3CutterActivity, 1 a VideoPlayerActivity, 2 an AlbumFragment, 3 a
 * PlaylistFragment, 4 an AutoCompleteTextView, and any other value a TextInputLayout. A target of
 * the wrong class makes the cast throw ClassCastException. Each branch works only on its target
 * and the clicked view.
 */
package app.ringtone.cutter;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.MarkerView;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideoPlayerActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.album.AlbumFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist.PlaylistFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import app.ui.binding.CheckableItemBaseBinding;
import app.listeners.VideoBackgroundCheckListener;

/**
 * Shared click listener; {@link #type} selects what a click on the view does.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            Mp3CutterActivity mp3CutterActivity = (Mp3CutterActivity) this.target;
            // While playing, the click seeks back; otherwise focus moves to the start marker.
            if (mp3CutterActivity.isPlaying) {
                // Jump back five seconds, but not before the playback start.
                AudioPlayer audioPlayer = mp3CutterActivity.audioPlayer;
                // Example: at 7000 ms with playStartMsec 4000, 2000 is below the start, so
                // playback seeks to 4000.
                int currentPosition = audioPlayer.getCurrentPosition() - 5000;
                if (currentPosition < mp3CutterActivity.playStartMsec) {
                    currentPosition = mp3CutterActivity.playStartMsec;
                }
                AudioPlayer audioPlayer2 = mp3CutterActivity.audioPlayer;
                audioPlayer2.seekTo(currentPosition);
                return;
            }
            MarkerView markerView = mp3CutterActivity.startMarker;
            // The marker view takes input focus first, and the activity then treats it as the
            // focused marker.
            markerView.requestFocus();
            MarkerView markerView2 = mp3CutterActivity.startMarker;
            mp3CutterActivity.focusMarker(markerView2);
        } else if (i == 1) {
            VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
            LayoutInflater layoutInflater = videoPlayerActivity.getLayoutInflater();
            // Inflated without a parent, because it becomes the popup's content.
            CheckableItemBaseBinding settingsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.video_player_setting_menu_layout, null, false);
            View root = settingsBinding.getRoot();
            View itemLayout = settingsBinding.itemLayout;
            // A layout without itemLayout keeps its default background.
            if (itemLayout != null) {
                itemLayout.setBackgroundColor(videoPlayerActivity.getResources().getColor(videoPlayerActivity.getThemeColor()));
            }
            // -2 is wrap-content for width and height; true makes the popup focusable.
            final PopupWindow popupWindow = new PopupWindow(root, -2, -2, true);
            // A background together with outside-touchable lets a touch outside the popup dismiss
            // it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // The popup opens at the clicked view's left and bottom edges with top-left gravity
            // (51), so it hangs below the view; without a rect it is not shown, yet it is still
            // stored on the activity.
            final Rect rect = AppUtils.getViewRect(view);
            if (rect != null) {
                popupWindow.dismiss();
                popupWindow.showAtLocation(view, 51, rect.left, rect.bottom);
            }
            // The preferences file is named by the app_name string and opened in private mode (0).
            SharedPreferences sharedPreferences = videoPlayerActivity.getSharedPreferences(videoPlayerActivity.getString(R.string.app_name), 0);
            boolean z2 = sharedPreferences.getBoolean("is_video_play_in_bg", false);
            // Only a stored true changes the box; otherwise it keeps the state from the layout.
            if (z2) {
                CompoundButton checkBox = settingsBinding.checkBox;
                if (checkBox != null) {
                    checkBox.setChecked(z2);
                }
            }
            CompoundButton checkBox2 = settingsBinding.checkBox;
            if (checkBox2 != null) {
                // Attached after the stored value is applied, so restoring it does not fire the
                // listener.
                checkBox2.setOnCheckedChangeListener(new VideoBackgroundCheckListener(videoPlayerActivity, videoPlayerActivity));
            }
            videoPlayerActivity.popupWindow = popupWindow;
        } else if (i == 2) {
            AlbumFragment albumFragment = (AlbumFragment) this.target;
            // Returns the album page to its folder list, then collapses the main activity's search
            // if the fragment has one.
            albumFragment.resetToFolderList();
            MainActivity mainActivity = albumFragment.mainActivity;
            if (mainActivity != null) {
                mainActivity.collapseSearch();
            }
        } else if (i == 3) {
            PlaylistFragment playlistFragment = (PlaylistFragment) this.target;
            // Same steps for the playlist page.
            playlistFragment.resetToFolders();
            MainActivity mainActivity2 = playlistFragment.mainActivity;
            if (mainActivity2 != null) {
                mainActivity2.collapseSearch();
            }
        } else if (i != 4) {
            // Toggles between showing and masking the text, keeping the cursor position.
            TextInputLayout toggle = (TextInputLayout) this.target;
            TextView textView = toggle.getEditText();
            // Without an edit text nothing is toggled and the icon state is not refreshed.
            if (textView != null) {
                // Changing the transformation method can move the cursor, so the selection end is
                // saved here and restored below; -1 means no selection and is skipped.
                int selectionEnd = textView.getSelectionEnd();
                TextView textView2 = toggle.getEditText();
                // Plain text becomes masked and masked text becomes plain.
                if (!(textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                    toggle.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    toggle.getEditText().setTransformationMethod(null);
                }
                if (selectionEnd >= 0) {
                    toggle.getEditText().setSelection(selectionEnd);
                }
                // Redraws the end icon to match the new masking state.
                toggle.refreshEndIconDrawableState();
            }
        } else {
            AutoCompleteTextView dropdown = (AutoCompleteTextView) this.target;
            // Opens the suggestion list without waiting for typed input.
            dropdown.showDropDown();
        }
    }
}
