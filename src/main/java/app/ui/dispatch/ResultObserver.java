/*
 * Handles LiveData emissions for many screens: the integer kind chooses the branch, and owner is
 * cast to the screen type that the branch needs. Kinds 0, 2 and 5 rebuild a list. Each turns off
 * the item animator, clears recycled views, picks a staggered grid or a linear layout from the
 * "is_list_as_grid" preference and attaches a new adapter. Kinds 2 and 5 also hide the placeholder
 * and progress views and show the content view. Kinds 4, 6 and 7 refresh their owner without
 * reading the value. Kinds 8 to 11 and any unlisted kind pass a NetworkResponse to handleResponse.
 * Kinds 12 to 14 submit a page of items to the fragment's adapter.
 */
package app.ui.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.VideoFolderAdapter;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayListEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.background.BackgroundActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.theme.SelectThemeActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideosActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video.LocalVideoFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.album.AlbumFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.folder.FolderFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist.PlaylistFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.player.PlayerActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy.AlreRelComedyFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.AlreRelEducationFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment.AlreRelEntertainmentFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music.AlreRelMusicFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.AlreRelNewsFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.recent_play.AlreRelRecentPlayFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.sports.AlreRelSportsFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles.AlreRelStylesFragment;

import databinding.FolderListBinding;
import databinding.LoadingBinding;
import databinding.NewsBinding;
import databinding.RecentPlayBinding;
import databinding.SportsBinding;
import databinding.VideosBinding;

import folder.FolderAdapter;

import java.util.ArrayList;
import java.util.List;

import model.FolderItem;

import songs.SongListAdapter;

import theme.ThemeAdapter;

/**
 * Observer shared by several screens. {@code kind} selects the branch to run and
 * {@code owner} is the screen that the branch works on.
 */
public final class ResultObserver implements Observer<Object> {
    /**
     * Valid kinds are 0 to 14; any other value takes the default branch. The kind must match the
     * class of owner, or the cast in onChanged throws ClassCastException.
     */
    public final int kind;
    /**
     * Expected types: 0 BackgroundActivity, 1 SelectThemeActivity, 2 VideosActivity, 3
     * LocalVideoFragment, 4 AlbumFragment, 5 FolderFragment, 6 PlaylistFragment, 7 PlayerActivity,
     * 8 to 14 the comedy, education, entertainment, music, news, recent play and sports fragments,
     * and otherwise AlreRelStylesFragment.
     */
    public final Object owner;

    public ResultObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        // Only kind 5 uses this; it tells the FolderAdapter that it is listing folders.
        FolderAlbumPlayListEnum folderEnum = FolderAlbumPlayListEnum.FOLDER_ENUM;
        // Only kind 2 assigns this; it stays null when the binding or its loading layout is
        // missing, so hiding the progress view is skipped.
        View loadingView = null;
        switch (kind) {
            case 0: {
                BackgroundActivity activity = (BackgroundActivity) owner;
                // The emitted value must be a List that is also an ArrayList, or this cast throws.
                ArrayList allMusicItem = (ArrayList) (List) value;
                SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
                // A missing key reads as false, which gives a linear list.
                boolean isGrid = sharedPreferences.getBoolean("is_list_as_grid", false);
                // A new adapter is built for each emission, so items from an earlier emission are
                // not carried over.
                activity.adapter = new SongListAdapter();
                RecyclerView recyclerView = activity.recyclerView;
                if (recyclerView != null) {
                    // With no animator, replacing the whole list does not animate each row.
                    recyclerView.setItemAnimator(null);
                }
                RecyclerView listView = activity.recyclerView;
                AppUtils.clearRecycledViews(listView);
                activity.recyclerView = listView;
                if (listView != null) {
                    // Example: with is_list_as_grid true the view gets a
                    // StaggeredGridLayoutManager; with false or unset it gets a
                    // LinearLayoutManager.
                    listView.setLayoutManager(isGrid ? new StaggeredGridLayoutManager() : new LinearLayoutManager(1));
                }
                RecyclerView adapterTarget = activity.recyclerView;
                if (adapterTarget != null) {
                    // The adapter is attached before setItems, so the items fill the adapter that
                    // is already on the view.
                    adapterTarget.setAdapter(activity.adapter);
                }
                SongListAdapter adapter = activity.adapter;
                if (adapter != null) {
                    // The activity serves both as the context and as the item listener, and the
                    // adapter is typed BACKGROUND_ADAPTER.
                    adapter.setItems(activity, allMusicItem, activity, isGrid, TypeAdapterEnum.BACKGROUND_ADAPTER);
                }
                SongListAdapter boundAdapter = activity.adapter;
                if (boundAdapter != null) {
                    // g is called with the item count only after setItems has filled the adapter.
                    int itemCount = boundAdapter.getItemCount();
                    boundAdapter.g(itemCount);
                }
                break;
            }
            case 1: {
                SelectThemeActivity activity = (SelectThemeActivity) owner;
                ArrayList themeList = (ArrayList) value;
                RecyclerView recyclerView = activity.mRecyclerView;
                // A new ThemeAdapter is built from each emitted list, with the activity as both
                // context and listener.
                recyclerView.setAdapter(new ThemeAdapter(activity, themeList, activity));
                break;
            }
            case 2: {
                // The emitted value is not read; the items come from the view model's folderItems.
                VideosActivity activity = (VideosActivity) owner;
                RecyclerView recyclerView = activity.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setItemAnimator(null);
                }
                SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
                boolean isGrid = sharedPreferences.getBoolean("is_list_as_grid", false);
                RecyclerView listView = activity.recyclerView;
                AppUtils.clearRecycledViews(listView);
                activity.recyclerView = listView;
                if (listView != null) {
                    listView.setLayoutManager(isGrid ? new StaggeredGridLayoutManager() : new LinearLayoutManager(1));
                }
                ArrayList<FolderItem> folderItems = activity.getViewModel().folderItems;
                VideoFolderAdapter videoAdapter = new VideoFolderAdapter(activity, folderItems, activity, isGrid);
                RecyclerView adapterTarget = activity.recyclerView;
                if (adapterTarget != null) {
                    adapterTarget.setAdapter(videoAdapter);
                }
                VideosBinding binding = activity.binding;
                // Each view is hidden or shown only if the binding and that view exist, so a
                // missing binding leaves the screen as it was.
                View placeholder = binding != null ? binding.placeholderView : null;
                if (placeholder != null) {
                    placeholder.setVisibility(View.GONE);
                }
                VideosBinding contentBinding = activity.binding;
                View content = contentBinding != null ? contentBinding.contentView : null;
                if (content != null) {
                    content.setVisibility(View.VISIBLE);
                }
                VideosBinding loadingBinding = activity.binding;
                if (loadingBinding != null) {
                    LoadingBinding loadingLayout = loadingBinding.loadingLayout;
                    if (loadingLayout != null) {
                        loadingView = loadingLayout.progressView;
                    }
                }
                // The progress view is hidden last, after the list and content are in place.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                LocalVideoFragment fragment = (LocalVideoFragment) owner;
                // The value must be a non-null Boolean, because unboxing null would throw.
                boolean sortingChanged = (Boolean) value;
                if (sortingChanged) {
                    // Only a true value re-sorts and then sets the shared flag to Boolean.FALSE; a
                    // false value does nothing.
                    fragment.updateFragment(FragmentUpdateEnum.SORTING, null);
                    ((ShareViewModel) fragment.shareViewModelDelegate.getValue()).isSortingChanged.k(Boolean.FALSE);
                }
                break;
            }
            case 4: {
                AlbumFragment fragment = (AlbumFragment) owner;
                // The emitted value is ignored; the album list is refreshed with true.
                fragment.refreshList(true);
                break;
            }
            case 5: {
                FolderFragment fragment = (FolderFragment) owner;
                // The whole branch is skipped while the fragment has no MainActivity, which the
                // FolderAdapter needs as its first argument.
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity != null) {
                    FolderListBinding binding = fragment.binding;
                    View placeholder = binding != null ? binding.placeholderView : null;
                    if (placeholder != null) {
                        placeholder.setVisibility(View.GONE);
                    }
                    FolderListBinding contentBinding = fragment.binding;
                    View content = contentBinding != null ? contentBinding.contentView : null;
                    if (content != null) {
                        content.setVisibility(View.VISIBLE);
                    }
                    FolderListBinding loadingBinding = fragment.binding;
                    LoadingBinding loadingLayout;
                    View progressView;
                    if (loadingBinding != null && (loadingLayout = loadingBinding.loadingLayout) != null) {
                        progressView = loadingLayout.progressView;
                    } else {
                        progressView = null;
                    }
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    RecyclerView recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setItemAnimator(null);
                    }
                    // When p() returns null, isGrid defaults to false and a linear list is used.
                    Context context = fragment.p();
                    boolean isGrid;
                    if (context != null) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), 0);
                        isGrid = sharedPreferences.getBoolean("is_list_as_grid", false);
                    } else {
                        isGrid = false;
                    }
                    RecyclerView listView = fragment.recyclerView;
                    AppUtils.clearRecycledViews(listView);
                    fragment.recyclerView = listView;
                    if (listView != null) {
                        listView.setLayoutManager(isGrid ? new StaggeredGridLayoutManager() : new LinearLayoutManager(1));
                    }
                    ArrayList<FolderItem> folderItems = fragment.getViewModel().folderItems;
                    // folderEnum is FOLDER_ENUM, set at the top of onChanged.
                    FolderAdapter folderAdapter = new FolderAdapter(mainActivity, folderItems, fragment, isGrid, folderEnum);
                    RecyclerView adapterTarget = fragment.recyclerView;
                    if (adapterTarget != null) {
                        adapterTarget.setAdapter(folderAdapter);
                    }
                }
                break;
            }
            case 6: {
                PlaylistFragment fragment = (PlaylistFragment) owner;
                fragment.refreshList(true);
                break;
            }
            case 7:
                // The static refresh receives the owner; the emitted value is not used.
                PlayerActivity.refreshPlayerState((PlayerActivity) owner);
                break;
            // The second argument is true for comedy and music, and false for education,
            // entertainment and the default styles branch.
            case 8:
                ((AlreRelComedyFragment) owner).handleResponse((NetworkResponse) value, true);
                break;
            case 9:
                ((AlreRelEducationFragment) owner).handleResponse((NetworkResponse) value, false);
                break;
            case 10:
                ((AlreRelEntertainmentFragment) owner).handleResponse((NetworkResponse) value, false);
                break;
            case 11:
                ((AlreRelMusicFragment) owner).handleResponse((NetworkResponse) value, true);
                break;
            case 12: {
                AlreRelNewsFragment fragment = (AlreRelNewsFragment) owner;
                ArrayList list = (ArrayList) value;
                // An empty page shows the empty state and leaves the stored page token unchanged.
                if (list.size() == 0) {
                    fragment.showEmptyState(null, true);
                } else {
                    // the last item carries the token for the next page
                    fragment.getViewModel().nextPageToken = ((Items) list.get(list.size() - 1)).getNextPageToken();
                    // Example: for a page of 20 items, the token was read from index 19 and all 20
                    // items are submitted.
                    if (list.size() > 0) {
                        fragment.adapter.submitItems(list, true);
                        NewsBinding binding = fragment.mBinding;
                        View progressView = binding.loadingLayout.progressView;
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            case 13: {
                AlreRelRecentPlayFragment fragment = (AlreRelRecentPlayFragment) owner;
                List list = (List) value;
                SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
                if (refreshLayout != null) {
                    // The refresh indicator stops even when the list is null, so a failed load
                    // does not leave it spinning.
                    refreshLayout.setRefreshing(false);
                }
                if (list != null) {
                    // Unlike kinds 12 and 14, the second argument comes from the view model's
                    // isLoadMore instead of a fixed true.
                    fragment.adapter.submitItems((ArrayList) list, fragment.getViewModel().isLoadMore);
                    RecentPlayBinding binding = fragment.mBinding;
                    View progressView = binding.loadingLayout.progressView;
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 14: {
                AlreRelSportsFragment fragment = (AlreRelSportsFragment) owner;
                ArrayList list = (ArrayList) value;
                // Same flow as kind 12: an empty list shows the empty state, and otherwise the
                // token comes from the last item.
                if (list.size() == 0) {
                    fragment.showEmptyState(null, true);
                } else {
                    // the last item carries the token for the next page
                    fragment.getViewModel().nextPageToken = ((Items) list.get(list.size() - 1)).getNextPageToken();
                    if (list.size() > 0) {
                        fragment.adapter.submitItems(list, true);
                        SportsBinding binding = fragment.mBinding;
                        View progressView = binding.loadingLayout.progressView;
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            // Reached by any kind outside 0 to 14, so owner must then be an AlreRelStylesFragment.
            default:
                ((AlreRelStylesFragment) owner).handleResponse((NetworkResponse) value, false);
                break;
        }
    }
}
