/*
 * Reacts to two LiveData streams of the main activity, picked by mode: the list of music found by
 * a media scan, and an update raised after a song is deleted. For a non-empty scanned list it
 * first closes the shared loading dialog. On the first launch it then records the launch in the
 * app's shared preferences and builds the bottom navigation. On later runs it asks the main view
 * model whether the list is the same, and either only stops the visible fragment's refresh
 * indicator or refreshes that fragment for a scan. A deletion is handed to the activity's static
 * onSongDeleted.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music.LocalMusicFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video.LocalVideoFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment;

import java.util.ArrayList;

import checks.ArgChecks;
import intrinsics.KotlinIntrinsics;

public final class MainUpdateObserver implements Observer {

    // 0 observes the scanned music list, any other value a deletion
    public final int mode;
    public final MainActivity activity;
    public MainUpdateObserver(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        int defaultIndex;

        switch (mode) {
            case 0: {
                MainActivity this$0 = activity;
                ArrayList localMusicList = (ArrayList) object;

                 defaultIndex = MainActivity.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");


                // An empty list skips everything below, including dismissing the loading dialog.
                if (localMusicList.size() > 0) {

                    AppUtils appUtils = AppUtils.INSTANCE;

                    appUtils.getClass();

                    try {
                        // The dialog is a static held by AppUtils. Clearing it after dismissing
                        // stops a later pass from dismissing a dialog that is already gone.
                        // Failures are only printed, so the scan result is still handled.
                        Dialog dialog = AppUtils.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            AppUtils.loadingDialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The preferences file is named after the app name string and is private to
                    // the app. The flag defaults to false, so an install that never wrote it
                    // counts as a first launch.
                    SharedPreferences prefs = this$0.getSharedPreferences(this$0.getString(R.string.app_name), Context.MODE_PRIVATE);
                    KotlinIntrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");

                    if (!prefs.getBoolean("IsFirstTimeLaunchApp", false)) {


                        SharedPreferences prefs2 = this$0.getSharedPreferences(this$0.getString(R.string.app_name), Context.MODE_PRIVATE);
                        KotlinIntrinsics.checkNotNullExpressionValue(prefs2, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");
                        SharedPreferences.Editor editor = prefs2.edit();
                        KotlinIntrinsics.checkNotNullExpressionValue(editor, "getSharedPreference(context).edit()");

                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so a second emission right after this one sees the
                        // flag set and takes the else path.
                        editor.putBoolean("IsFirstTimeLaunchApp", true).apply();

                        // On first launch the navigation is built here instead of comparing lists,
                        // so the first scanned list is not checked against the view model.
                        this$0.setupBottomNavigation();

                    } else {


                        // For the same list nothing needs reloading, so only the swipe refresh
                        // indicator of a local music or local video page is turned off.
                        if (this$0.getMainViewModel().isSameMusicList(localMusicList)) {

                            String TAG = this$0.logTag;
                            String message = ArgChecks.messageBuilder(TAG, "TAG", " ================= doUpdateFragemts call same size is ")
                                    .append(localMusicList.size()).toString();
                            AppUtils.logDebug(TAG, message);


                            Fragment currentFragment = this$0.getCurrentFragment();

                            if (currentFragment != null) {

                                if (currentFragment instanceof LocalMusicFragment) {

                                    LocalMusicFragment fragment = (LocalMusicFragment) currentFragment;

                                    SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
                                    if (refreshLayout != null)
                                        fragment.swipeRefreshLayout.setRefreshing(false);
                                } else if (currentFragment instanceof LocalVideoFragment) {

                                    LocalVideoFragment fragment = (LocalVideoFragment) currentFragment;
                                    SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
                                    if (refreshLayout != null)
                                        fragment.swipeRefreshLayout.setRefreshing(false);


                                } else if (currentFragment instanceof OnlineVideoFragment) {
                                    // nothing to stop for online videos
                                }
                            }
                        } else if (!this$0.getMainViewModel().isSameMusicList(localMusicList)) {

                            // A changed list reloads the visible fragment with the SCAN reason.
                            this$0.refreshCurrentFragment(FragmentUpdateEnum.SCAN);

                            String TAG = this$0.logTag;
                            String message = ArgChecks.messageBuilder(TAG, "TAG", " ================= doUpdateFragemts call when scan media observe allMusic size is ")
                                    .append(localMusicList.size()).toString();
                            AppUtils.logDebug(TAG, message);
                        }


                        // This is logged for both the same and the changed list, after the
                        // branch-specific message.
                        String TAG = this$0.logTag;
                        String message = ArgChecks.messageBuilder(TAG, "TAG", " ================= call when scan media observe allMusic size is ")
                                .append(localMusicList.size()).toString();
                        AppUtils.logDebug(TAG, message);
                    }
                }

                return;
            }
            default: {

                 MainActivity this$0 = activity;
                 Boolean isUpdated = (Boolean) object;
                // Any deletion update is passed on to the activity's static handler, which
                // receives the activity explicitly.
                MainActivity.onSongDeleted(this$0);
                return;
            }
        }
    }
}
