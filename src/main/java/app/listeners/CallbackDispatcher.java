/*
 * Routes callbacks from many unrelated listener interfaces through one final class: each instance
 * pairs an integer kind with a target object, and each interface method casts target to the type
 * it expects before acting on it. Only h and d branch on kind; every other method assumes one
 * fixed target type, so the instance must be built with a target that matches the interface it is
 * registered through. h updates activities and fragments from playback status, sort flags, lists
 * or network responses, and d finishes task-based flows. The remaining methods handle volume
 * changes, decoder queries, display refresh rate, player events, analytics registration and
 * content committed from an input method.
 */
package app.listeners;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayListEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MusicPlayEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.AnalogController;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.EqualizerActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideoPlayerActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideosActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video.LocalVideoFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.album.AlbumFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist.PlaylistFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_played.RecentPlayedFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.player.PlayerActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy.AlreRelComedyFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.AlreRelEducationFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment.AlreRelEntertainmentFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music.AlreRelMusicFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.AlreRelNewsFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.sports.AlreRelSportsFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles.AlreRelStylesFragment;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.material.navigation.NavigationBarView;

import app.ui.binding.GoBackBinding;
import app.ui.binding.GoBackListBinding;
import app.ui.binding.GroupBinding;
import app.ui.binding.ImageItemBaseBinding;
import app.ui.binding.MainDrawerBaseBinding;
import app.ui.binding.MusicItemBinding2;
import app.ui.binding.RecycleViewBaseBinding2;
import app.ui.binding.SwipeRefreshBinding;
import app.ui.binding.VideoFeedBinding;
import app.folder.adapter.FolderAdapter;
import playback.PlaybackStatus;
import songs.SongListAdapter;
import tracks.TrackAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kb.e0_2;
import kb.g0_2;

import n0.f0_2;

/**
 * Single callback object shared by many listener interfaces; {@code kind} selects
 * which behaviour applies to the wrapped {@code target}.
 */
public final class CallbackDispatcher
        implements androidx.lifecycle.t_2, q0.d_2, NavigationBarView.b_2,
        AnalogController.VolumeListener, t7.m_2.b_2, t7.m_2.a_2,
        MediaCodecUtil.e, b7.x.a_2, d6.f_2.a_2,
        u7.j_2.b_2.a_2, ac.a_2.a_3,
        f9.a_2, f9.f_2 {

    /**
     * Selects the branch taken in h and d. In h, values 0 to 13 each map to one screen and every
     * other value, negatives included, falls to the styles fragment branch; in d, 13 is special
     * and every other value completes a task source. The other callbacks never read it.
     */
    public final int kind;
    /**
     * Cast without checks in every method, so a target whose type does not match the kind or the
     * interface fails with ClassCastException only when the callback fires, not at construction.
     */
    public final Object target;

    /**
     * Stores both values as given; nothing is validated here, so mistakes surface only when a
     * callback runs.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Converts the controller index through the activity's convertToVolume and applies the result
     * to stream 3, AudioManager.STREAM_MUSIC, with flags 0, so no system volume UI is shown.
     */
    @Override
    public void setStreamVolume(int index) {
        EqualizerActivity equalizerActivity = (EqualizerActivity) target;
        int defaultIntValue = EqualizerActivity.DEFAULT_INT_VALUE;
        cd.g_2.f(equalizerActivity, "this$0");
        // Any exception from the conversion or the audio call is printed and swallowed, so a bad
        // index leaves the volume unchanged instead of crashing the listener.
        try {
            int convertToVolume = equalizerActivity.convertToVolume(index);
            AudioManager audioManager = equalizerActivity.audioManager;
            // The activity's audio manager may still be unset; the change is then skipped
            // silently.
            if (audioManager != null) {
                audioManager.setStreamVolume(3, convertToVolume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scores the decoder info against the format held in target: 1 when supported, 0 when not, and
     * -1 when the query throws DecoderQueryException, so a failed query is distinguishable from a
     * plain refusal.
     */
    @Override
    public int c(Object info) {
        com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) target;
        com.google.android.exoplayer2.mediacodec.d_2 decoderInfo = (com.google.android.exoplayer2.mediacodec.d_2) info;
        Pattern pattern = MediaCodecUtil.a;
        try {
            return decoderInfo.d(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    /**
     * Handles an asynchronous result for the screen chosen by kind. result is cast per branch to
     * PlaybackStatus, Boolean, ArrayList or NetworkResponse, so the source it is registered on
     * must deliver exactly that type.
     */
    @Override
    public void h(Object result) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                PlaybackStatus playbackStatus = (PlaybackStatus) result;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                cd.g_2.f(mainActivity, "this$0");
                // A null status, or a status without a track, ends the update early and leaves the
                // drawer showing the previous track.
                MusicItem musicItem = playbackStatus != null ? playbackStatus.musicItem : null;
                if (musicItem == null) {
                    return;
                }
                MainDrawerBaseBinding mainDrawerBaseBinding = mainActivity.binding;
                // An unset binding never falls through: after the helper call the branch executes
                // throw null, which raises a NullPointerException, so status must not arrive
                // before the binding exists.
                if (mainDrawerBaseBinding == null) {
                    cd.g_2.m("mBinding");
                    throw null;
                }
                // Order matters here: the track is bound first, then the visible fragment
                // refreshes with scrolling, and artwork is loaded last into artView and
                // navBackground from a fresh read of the binding.
                mainDrawerBaseBinding.setMusicItem(musicItem);
                mainActivity.refreshCurrentFragment(FragmentUpdateEnum.UPDATE_WITH_SCROLL);
                MainDrawerBaseBinding mainDrawerBaseBinding2 = mainActivity.binding;
                if (mainDrawerBaseBinding2 != null) {
                    mainActivity.loadBackgroundImages(mainDrawerBaseBinding2.artView, mainDrawerBaseBinding2.navBackground, false, musicItem);
                    return;
                } else {
                    cd.g_2.m("mBinding");
                    throw null;
                }
            }
            case 1: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;
                PlaybackStatus playbackStatus2 = (PlaybackStatus) result;
                int defaultMode = VideoPlayerActivity.DEFAULT_MODE;
                cd.g_2.f(videoPlayerActivity, "this$0");
                // The title view may be absent from the current layout; nothing changes then.
                TextView textView = (TextView) videoPlayerActivity.findViewById(R.id.exo_title);
                if (textView == null) {
                    return;
                }
                // The title is read from the shared current item, not from the delivered status,
                // which this branch does not use.
                MusicItem musicItem2 = BaseActivity.currentMusicItem;
                textView.setText(String.valueOf(musicItem2 != null ? musicItem2.getTitle() : null));
                return;
            }
            case 2:
                // The Boolean is forwarded unchanged to the activity's sort handler.
                VideosActivity.onSortingChanged((VideosActivity) target, (Boolean) result);
                return;
            case 3: {
                LocalVideoFragment localVideoFragment = (LocalVideoFragment) target;
                ArrayList arrayList = (ArrayList) result;
                // The delivered list is not passed on; showVideos works from the fragment's own
                // state.
                LocalVideoFragment.showVideos(localVideoFragment);
                return;
            }
            case 4: {
                AlbumFragment albumFragment = (AlbumFragment) target;
                ArrayList arrayList2 = (ArrayList) result;
                int initialPosition = AlbumFragment.INITIAL_POSITION;
                cd.g_2.f(albumFragment, "this$0");
                // Runs only while the fragment is attached to a main activity; otherwise the
                // result is dropped. The adapter is fed from the view model's folders rather than
                // from the delivered list.
                MainActivity mainActivity = albumFragment.mainActivity;
                if (mainActivity != null) {
                    GroupBinding groupBinding = albumFragment.binding;
                    View view = groupBinding != null ? groupBinding.secondLayout : null;
                    // View visibility 8 is GONE and 0 is VISIBLE: the second layout and the back
                    // bar are hidden and the first layout shown, returning the screen to the
                    // top-level album list.
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    GroupBinding groupBinding2 = albumFragment.binding;
                    View view2 = groupBinding2 != null ? groupBinding2.firstLayout : null;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                    GroupBinding groupBinding3 = albumFragment.binding;
                    GoBackBinding goBackBinding = groupBinding3 != null ? groupBinding3.goBackLayout : null;
                    View view3 = goBackBinding != null ? goBackBinding.container : null;
                    if (view3 != null) {
                        view3.setVisibility(8);
                    }
                    RecyclerView recyclerView = albumFragment.albumRecyclerView;
                    if (recyclerView != null) {
                        // Removing the item animator means replacing the whole adapter below does
                        // not play change animations.
                        recyclerView.setItemAnimator(null);
                    }
                    Context context = albumFragment.p();
                    boolean isGrid = false;
                    if (context != null) {
                        // The grid choice comes from the preferences file named after the app_name
                        // string, key is_list_as_grid, mode 0 (private); with no context, or no
                        // stored key, it stays false and a linear layout is used.
                        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), 0);
                        cd.g_2.e(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
                        isGrid = sharedPreferences.getBoolean("is_list_as_grid", false);
                    }
                    AppUtils appUtils = AppUtils.INSTANCE;
                    RecyclerView recyclerView2 = albumFragment.albumRecyclerView;
                    appUtils.getClass();
                    AppUtils.clearRecycledViews(recyclerView2);
                    albumFragment.albumRecyclerView = recyclerView2;
                    if (recyclerView2 != null) {
                        // A staggered grid layout manager is used when the grid preference is
                        // true, otherwise a linear one; a null recycler view skips the layout
                        // change.
                        recyclerView2.setLayoutManager(isGrid ? new StaggeredGridLayoutManager() : new LinearLayoutManager(1));
                    }
                    // A new adapter is built on every delivery, tagged with ALBUM_ENUM, and
                    // attached only if the recycler view field is non-null.
                    FolderAdapter folderAdapter = new FolderAdapter(mainActivity, albumFragment.getViewModel().folders, albumFragment, isGrid, FolderAlbumPlayListEnum.ALBUM_ENUM);
                    RecyclerView recyclerView3 = albumFragment.albumRecyclerView;
                    if (recyclerView3 == null) {
                        return;
                    }
                    recyclerView3.setAdapter(folderAdapter);
                    return;
                }
                return;
            }
            case 5: {
                PlaylistFragment playlistFragment = (PlaylistFragment) target;
                ArrayList arrayList3 = (ArrayList) result;
                int defaultPosition = PlaylistFragment.DEFAULT_POSITION;
                cd.g_2.f(playlistFragment, "this$0");
                // Mirrors the album branch for playlists: same attach check, same visibility
                // changes, grid preference and adapter rebuild, but with the playlist view model's
                // folders and PLAYLIST_ENUM.
                MainActivity mainActivity2 = playlistFragment.mainActivity;
                if (mainActivity2 != null) {
                    GoBackListBinding goBackListBinding = playlistFragment.binding;
                    View view4 = goBackListBinding != null ? goBackListBinding.secondLayout : null;
                    if (view4 != null) {
                        view4.setVisibility(8);
                    }
                    GoBackListBinding goBackListBinding2 = playlistFragment.binding;
                    View view5 = goBackListBinding2 != null ? goBackListBinding2.firstLayout : null;
                    if (view5 != null) {
                        view5.setVisibility(0);
                    }
                    GoBackListBinding goBackListBinding3 = playlistFragment.binding;
                    GoBackBinding goBackBinding2 = goBackListBinding3 != null ? goBackListBinding3.goBackLayout : null;
                    View view6 = goBackBinding2 != null ? goBackBinding2.container : null;
                    if (view6 != null) {
                        view6.setVisibility(8);
                    }
                    RecyclerView recyclerView4 = playlistFragment.recyclerView;
                    if (recyclerView4 != null) {
                        recyclerView4.setItemAnimator(null);
                    }
                    Context context2 = playlistFragment.p();
                    boolean isGrid2 = false;
                    if (context2 != null) {
                        SharedPreferences sharedPreferences2 = context2.getSharedPreferences(context2.getString(R.string.app_name), 0);
                        cd.g_2.e(sharedPreferences2, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
                        isGrid2 = sharedPreferences2.getBoolean("is_list_as_grid", false);
                    }
                    AppUtils appUtils2 = AppUtils.INSTANCE;
                    RecyclerView recyclerView5 = playlistFragment.recyclerView;
                    appUtils2.getClass();
                    AppUtils.clearRecycledViews(recyclerView5);
                    playlistFragment.recyclerView = recyclerView5;
                    if (recyclerView5 != null) {
                        recyclerView5.setLayoutManager(isGrid2 ? new StaggeredGridLayoutManager() : new LinearLayoutManager(1));
                    }
                    FolderAdapter folderAdapter2 = new FolderAdapter(mainActivity2, playlistFragment.getPlaylistViewModel().folders, playlistFragment, isGrid2, FolderAlbumPlayListEnum.PLAYLIST_ENUM);
                    RecyclerView recyclerView6 = playlistFragment.recyclerView;
                    if (recyclerView6 == null) {
                        return;
                    }
                    recyclerView6.setAdapter(folderAdapter2);
                    return;
                }
                return;
            }
            case 6: {
                RecentPlayedFragment recentPlayedFragment = (RecentPlayedFragment) target;
                ArrayList arrayList4 = (ArrayList) result;
                int defaultIndex2 = RecentPlayedFragment.defaultIndex;
                cd.g_2.f(recentPlayedFragment, "this$0");
                // The delivered list is not used; refreshList(true) rebuilds from the fragment's
                // own data.
                recentPlayedFragment.refreshList(true);
                return;
            }
            case 7: {
                PlayerActivity playerActivity = (PlayerActivity) target;
                PlaybackStatus status = (PlaybackStatus) result;
                int defaultCode = PlayerActivity.DEFAULT_CODE;
                cd.g_2.f(playerActivity, "this$0");
                // The status is stored before anything else because the rest of this branch reads
                // it back from popupData.
                playerActivity.popupData = status;
                MusicItemBinding2 musicItemBinding2 = playerActivity.binding;
                ImageItemBaseBinding imageItemBaseBinding = musicItemBinding2 != null ? musicItemBinding2.headerInclude : null;
                ImageView imageView = imageItemBaseBinding != null ? imageItemBaseBinding.imageView : null;
                // Background art is requested even for a null status, in which case a null item is
                // passed.
                playerActivity.loadBackgroundImages(imageView, null, true, status != null ? status.musicItem : null);
                PlaybackStatus status2 = playerActivity.popupData;
                // Without a stored status nothing further is updated.
                if (status2 == null) {
                    return;
                }
                RecyclerView recyclerView7 = playerActivity.recyclerView;
                SongListAdapter songListAdapter = playerActivity.adapter;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = songListAdapter;
                MusicItemBinding2 musicItemBinding22 = playerActivity.binding;
                MusicItem musicItem4 = status2.musicItem;
                if (musicItem4 != null) {
                    if (musicItemBinding22 instanceof MusicItemBinding2) {
                        musicItemBinding22.setMusicItem(musicItem4);
                    } else {
                        boolean isListBinding = (Object) musicItemBinding22 instanceof RecycleViewBaseBinding2;
                    }
                }
                if (recyclerView7 != null) {
                    recyclerView7.setItemAnimator(null);
                }
                int i;
                // Only a SongListAdapter or a TrackAdapter is notified, with g called on the index
                // from its c(); a null adapter fails both instanceof checks and skips this step.
                if (adapter instanceof SongListAdapter) {
                    i = songListAdapter.c();
                    adapter.g(i);
                } else if (adapter instanceof TrackAdapter) {
                    TrackAdapter trackAdapter = (TrackAdapter) adapter;
                    adapter = trackAdapter;
                    i = trackAdapter.c();
                    adapter.g(i);
                }
                Number number = status2.position;
                // Without a position there is nothing to pass on to the list, so the branch ends.
                if (number == null) {
                    return;
                }
                int intValue = number.intValue();
                MusicPlayEnum musicPlayEnum = status2.playMode;
                // With no play mode, a0 is called with the position whenever the recycler view
                // exists.
                if (musicPlayEnum == null) {
                    if (recyclerView7 != null) {
                        recyclerView7.a0(intValue);
                    }
                    return;
                }
                // Ordinals 1 and 2 of MusicPlayEnum return without calling a0; every other
                // ordinal, such as 0, calls it with the position, so position 5 passes 5.
                switch (musicPlayEnum.ordinal()) {
                    case 1:
                    case 2:
                        return;
                    default:
                        if (recyclerView7 == null) {
                            return;
                        }
                        recyclerView7.a0(intValue);
                        return;
                }
            }
            case 8: {
                AlreRelComedyFragment comedyFragment = (AlreRelComedyFragment) target;
                ArrayList arrayList5 = (ArrayList) result;
                int firstPage = AlreRelComedyFragment.FIRST_PAGE;
                cd.g_2.f(comedyFragment, "this$0");
                // An empty page calls loadVideos(null, true) instead of adding items, and the
                // progress bar is left as it was.
                if (arrayList5.size() == 0) {
                    comedyFragment.loadVideos(null, true);
                    return;
                }
                if (arrayList5.size() > 0) {
                    // The last item's token is stored as the view model's nextPageToken before the
                    // items are appended; the progress bar is then hidden, visibility 8 being
                    // GONE.
                    comedyFragment.getViewModel().nextPageToken = ((Items) arrayList5.get(arrayList5.size() - 1)).getNextPageToken();
                    comedyFragment.adapter.addItems(arrayList5, true);
                    SwipeRefreshBinding swipeRefreshBinding = comedyFragment.binding;
                    if (swipeRefreshBinding != null) {
                        swipeRefreshBinding.progressLayout.progressBar.setVisibility(8);
                        return;
                    } else {
                        cd.g_2.m("mBinding");
                        throw null;
                    }
                }
                return;
            }
            case 9: {
                AlreRelEducationFragment educationFragment = (AlreRelEducationFragment) target;
                NetworkResponse alreRelDataRes = (NetworkResponse) result;
                int pageStart = AlreRelEducationFragment.PAGE_START;
                cd.g_2.f(educationFragment, "this$0");
                // The response is checked non-null, then handed on with true as the second
                // argument, as the entertainment and styles branches also do.
                cd.g_2.e(alreRelDataRes, "alreRelDataRes");
                educationFragment.handleVideosResponse(alreRelDataRes, true);
                return;
            }
            case 10: {
                AlreRelEntertainmentFragment entertainmentFragment = (AlreRelEntertainmentFragment) target;
                NetworkResponse alreRelDataRes2 = (NetworkResponse) result;
                int initialValue = AlreRelEntertainmentFragment.INITIAL_VALUE;
                cd.g_2.f(entertainmentFragment, "this$0");
                cd.g_2.e(alreRelDataRes2, "alreRelDataRes");
                entertainmentFragment.handleResponse(alreRelDataRes2, true);
                return;
            }
            case 11: {
                AlreRelMusicFragment musicFragment = (AlreRelMusicFragment) target;
                ArrayList arrayList6 = (ArrayList) result;
                int firstPage2 = AlreRelMusicFragment.FIRST_PAGE;
                cd.g_2.f(musicFragment, "this$0");
                // Same flow as the comedy branch, with an empty page calling loadVideos(null,
                // true).
                if (arrayList6.size() == 0) {
                    musicFragment.loadVideos(null, true);
                } else {
                    // The token is read before the size check; the else branch already rules out
                    // an empty list, so get(size - 1) has an element, for example index 19 for 20
                    // items.
                    musicFragment.getViewModel().nextPageToken = ((Items) arrayList6.get(arrayList6.size() - 1)).getNextPageToken();
                    if (arrayList6.size() > 0) {
                        musicFragment.adapter.addItems(arrayList6, true);
                        VideoFeedBinding videoFeedBinding = musicFragment.binding;
                        if (videoFeedBinding != null) {
                            videoFeedBinding.progressBarLayout.progressBar.setVisibility(8);
                            return;
                        } else {
                            cd.g_2.m("mBinding");
                            throw null;
                        }
                    }
                }
                return;
            }
            case 12: {
                AlreRelNewsFragment newsFragment = (AlreRelNewsFragment) target;
                NetworkResponse alreRelDataRes3 = (NetworkResponse) result;
                int defaultValue = AlreRelNewsFragment.DEFAULT_VALUE;
                cd.g_2.f(newsFragment, "this$0");
                cd.g_2.e(alreRelDataRes3, "alreRelDataRes");
                // News passes false as the second argument, unlike education, entertainment and
                // styles.
                newsFragment.handleResponse(alreRelDataRes3, false);
                return;
            }
            case 13: {
                AlreRelSportsFragment sportsFragment = (AlreRelSportsFragment) target;
                NetworkResponse alreRelDataRes4 = (NetworkResponse) result;
                int defaultValue2 = AlreRelSportsFragment.DEFAULT_VALUE;
                cd.g_2.f(sportsFragment, "this$0");
                cd.g_2.e(alreRelDataRes4, "alreRelDataRes");
                // Sports passes false as well, matching news.
                sportsFragment.handleResponse(alreRelDataRes4, false);
                return;
            }
            // Every kind not listed above lands here and casts target to the styles fragment.
            default: {
                AlreRelStylesFragment stylesFragment = (AlreRelStylesFragment) target;
                NetworkResponse alreRelDataRes5 = (NetworkResponse) result;
                int defaultValue3 = AlreRelStylesFragment.DEFAULT_VALUE;
                cd.g_2.f(stylesFragment, "this$0");
                cd.g_2.e(alreRelDataRes5, "alreRelDataRes");
                stylesFragment.handleVideosResponse(alreRelDataRes5, true);
                return;
            }
        }
    }

    /**
     * Derives frame timing from the display refresh rate: k becomes nanoseconds per frame and l
     * becomes 80 percent of k using integer division. At 60 Hz, k = 16,666,666 and l =
     * 1,333,333,280 / 100 = 13,333,332. A rate of 0 gives Infinity, which the long cast clamps to
     * Long.MAX_VALUE.
     */
    public void f(Display display) {
        u7.j_2 frameReleaseHelper = (u7.j_2) target;
        frameReleaseHelper.getClass();
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            Double.isNaN(refreshRate);
            Double.isNaN(refreshRate);
            Double.isNaN(refreshRate);
            frameReleaseHelper.k = (long) (1.0E9d / refreshRate);
            frameReleaseHelper.l = (frameReleaseHelper.k * 80) / 100;
            return;
        }
        // With no display both fields get -9223372036854775807, which is Long.MIN_VALUE + 1,
        // instead of a computed frame time.
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        frameReleaseHelper.k = -9223372036854775807L;
        frameReleaseHelper.l = -9223372036854775807L;
    }

    /**
     * Forwards to the listener's T with the target player and a new wrapper built around the given
     * set; kind is not consulted.
     */
    @Override
    public void i(Object eventListener, t7.i_2 listener) {
        com.google.android.exoplayer2.w_2 player = (com.google.android.exoplayer2.w_2) target;
        com.google.android.exoplayer2.w_2.b_2 playerListener = (com.google.android.exoplayer2.w_2.b_2) eventListener;
        int playerState = com.google.android.exoplayer2.k_2.H;
        playerListener.T(player, new com.google.android.exoplayer2.w_2.c_2(listener));
    }

    /**
     * Registers with the analytics connector once it becomes available: first under origin clx,
     * then under crash only if the first registration returned null, logging a warning when only
     * the fallback succeeds.
     */
    @Override
    public void a(ac.b_2 analyticsConnectorProvider) {
        gb.a_2 analyticsProxy = (gb.a_2) target;
        analyticsProxy.getClass();
        o8.a_2 logger = o8.a_2.E;
        logger.u("AnalyticsConnector now available.");
        db.a_2 analyticsConnector = (db.a_2) analyticsConnectorProvider.get();
        f.q_2 eventLogger = new f.q_2(analyticsConnector);
        gb.b_2 connectorListener = new gb.b_2();
        db.b_2 listenerHandle = analyticsConnector.a("clx", connectorListener);
        if (listenerHandle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            listenerHandle = analyticsConnector.a("crash", connectorListener);
            if (listenerHandle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // On success the same breadcrumb receiver and blocking event logger are installed on both
        // the connector listener and the proxy.
        if (listenerHandle != null) {
            logger.u("Registered Firebase Analytics listener.");
            ib.d_2 breadcrumbReceiver = new ib.d_2();
            ib.c_2 blockingEventLogger = new ib.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // While the proxy's lock is held, every element of its list is handed to the new
            // receiver before the proxy's fields are replaced, so nothing else synchronized on the
            // proxy sees a half-updated state.
            synchronized (analyticsProxy) {
                for (jb.a_2 breadcrumbHandler : (ArrayList<jb.a_2>) analyticsProxy.c) {
                    breadcrumbReceiver.a(breadcrumbHandler);
                }
                connectorListener.b = breadcrumbReceiver;
                connectorListener.a = blockingEventLogger;
                analyticsProxy.b = breadcrumbReceiver;
                analyticsProxy.a = blockingEventLogger;
            }
            return;
        }
        // Both registrations returned null, so only a warning is logged and neither the listener
        // nor the proxy fields change.
        logger.d0("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * Passes the player's current B value to the listener's w; every value delivered here must be
     * a listener or the cast fails.
     */
    @Override
    public void invoke(Object viewValue) {
        com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) target;
        ((com.google.android.exoplayer2.w_2.b_2) viewValue).w(player.B);
    }

    /**
     * The returned task depends only on target, which is passed to f9.j_2.d.
     */
    @Override
    public f9.g_2 g(Object instanceIdResult) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse = (com.google.firebase.remoteconfig.internal.a_2.a_3) target;
        ic.d_2 installationResult = (ic.d_2) instanceIdResult;
        int[] backoffDurations = com.google.firebase.remoteconfig.internal.a_2.j;
        return f9.j_2.d(fetchResponse);
    }

    /**
     * Completes task-based flows: kind 13 reports whether a report was enqueued and deletes its
     * file, while every other kind copies the finished task's outcome into the source held in
     * target.
     */
    @Override
    public Object d(f9.g_2 instanceIdTask) {
        switch (kind) {
            case 13: {
                ((e0_2) target).getClass();
                boolean enqueued;
                // On success the report file is deleted; a failed delete is only logged and the
                // result stays true, since enqueueing already succeeded.
                if (instanceIdTask.l()) {
                    kb.x report = (kb.x) instanceIdTask.i();
                    o8.a_2 logger = o8.a_2.E;
                    logger.u(android.support.v4.media.b_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.c()).toString());
                    File reportFile = report.b();
                    if (reportFile.delete()) {
                        logger.u(android.support.v4.media.b_2.a("Deleted report file: ").append(reportFile.getPath())
                                .toString());
                    } else {
                        logger.d0(android.support.v4.media.b_2.a("Crashlytics could not delete report file: ")
                                .append(reportFile.getPath()).toString(), null);
                    }
                    enqueued = true;
                } else {
                    // A failed task logs its exception and returns false, leaving the report file
                    // in place.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            instanceIdTask.h());
                    enqueued = false;
                }
                return enqueued;
            }
            default: {
                f9.h_2 taskCompletionSource = (f9.h_2) target;
                ExecutorService executorService = g0_2.a;
                // Success hands the task's value to the source's d and returns null. A failed task
                // must carry an exception: requireNonNull throws NullPointerException if it is
                // null.
                if (instanceIdTask.l()) {
                    taskCompletionSource.d(instanceIdTask.i());
                    return null;
                }
                Exception exception = instanceIdTask.h();
                Objects.requireNonNull(exception);
                taskCompletionSource.c(exception);
                return null;
            }
        }
    }

    /**
     * Turns content committed by an input method into a ClipData for the view in target, and
     * returns true only when f0_2.o returns null for it.
     */
    public boolean b(q0.e inputContentInfoCompat, int i, Bundle bundle) {
        View view = (View) target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean committed = false;
        // On API 25 and above, when bit 0 of the flags (INPUT_CONTENT_GRANT_READ_URI_PERMISSION)
        // is set, permission is requested first; if that throws, the method returns false without
        // inserting anything.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                inputContentInfoCompat.a.b();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return committed;
            }
            InputContentInfo contentInfo = (InputContentInfo) inputContentInfoCompat.a.e();
            // The caller's bundle is copied rather than changed, and the copy carries the content
            // info under the androidx extra key; a null bundle becomes a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        ClipData clipData = new ClipData(inputContentInfoCompat.a.d(), new ClipData.Item(inputContentInfoCompat.a.a()));
        // API 31 and above uses one builder class and older versions another, both with source
        // value 2.
        n0.c_2.b_2 contentBuilder = sdkInt >= 31 ? new n0.c_2.a_2(clipData, 2) : new n0.c_2.c_3(clipData, 2);
        contentBuilder.a(inputContentInfoCompat.a.c());
        contentBuilder.setExtras(bundle);
        // The extras set above, including any content info, travel with the built payload.
        if (f0_2.o(view, contentBuilder.build()) == null) {
            committed = true;
        }
        return committed;
    }
}
