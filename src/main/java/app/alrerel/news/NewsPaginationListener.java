package app.alrerel.news;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.scroll.EndlessScrollListener;

import intrinsics.KotlinIntrinsics;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.AlreRelNewsFragment;

/**
 * Loads the next page of news videos when the list scrolls near its end.
 */
public final class NewsPaginationListener extends EndlessScrollListener {

    public final AlreRelNewsFragment fragment;

    public NewsPaginationListener(LinearLayoutManager layoutManager, AlreRelNewsFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        AlreRelNewsFragment this$0 = fragment;
        int DEFAULT_VALUE = AlreRelNewsFragment.DEFAULT_VALUE;
        String checkPage = this$0.getViewModel().pageToken;
        // A null or empty page token means the last page was reached, so the user is told and
        // nothing is requested.
        boolean checkNext = checkPage == null || checkPage.length() == 0;
        if (checkNext) {

            AppUtils appUtils = AppUtils.INSTANCE;
            FragmentActivity activity = this$0.p();
            KotlinIntrinsics.checkNotNull(activity);
            ToastEnum durationType = ToastEnum.LONG;
            appUtils.getClass();
            AppUtils.showToast(activity, "No more item", durationType);


            return;
        }

        AlreRelNewsFragment fragment;
        // While searching, the next page comes from the search request and needs the previous
        // token too.
        if (this.fragment.getViewModel().isSearching) {

            String previousPageToken = this.fragment.getViewModel().previousPageToken;
            // Without a previous token the search page is silently not loaded.
            if (previousPageToken != null) {
                fragment = this.fragment;
                String nextPageToken = fragment.getViewModel().pageToken;
                // Non-null here because the empty-token case already returned above.
                KotlinIntrinsics.checkNotNull(nextPageToken);
                fragment.searchVideos(previousPageToken, nextPageToken, false);
            }
        } else {
            fragment = this.fragment;
            String nextPageToken = fragment.getViewModel().pageToken;
            KotlinIntrinsics.checkNotNull(nextPageToken);
            fragment.loadVideos(nextPageToken, false);

        }
    }
}
