/*
 * Loads the next page of the news list when the scroll listener asks for more, using the page
 * token kept in the fragment's view model. A null or empty token means there is no further page,
 * so the user gets a toast instead. Otherwise the request goes to the search path when a search
 * query is set, or to the news chart path when it is not.
 */
package app.alrerel.news;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.scroll.EndlessScrollListener;

import kotlin.jvm.internal.Intrinsics;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.AlreRelNewsFragment;

public final class NewsPaginationListener extends EndlessScrollListener {

    public final AlreRelNewsFragment fragment;

    public NewsPaginationListener(LinearLayoutManager layoutManager, AlreRelNewsFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        String checkPage = fragment.getViewModel().pageToken;
        // A null token and an empty token are treated alike.
        boolean checkNext = checkPage == null || checkPage.length() == 0;
        if (checkNext) {

            FragmentActivity activity = fragment.getActivity();
            // Kotlin's checkNotNull throws if the fragment is no longer attached to an activity,
            // so no toast is shown in that case.
            Intrinsics.checkNotNull(activity);
            AppUtils.showToast(activity, "No more item", ToastEnum.LONG);


            return;
        }

        // While searching, the next page comes from the search request for the same query.
        String searchQuery = fragment.getViewModel().searchQuery;
        if (searchQuery != null && searchQuery.length() > 0) {
            String nextPageToken = fragment.getViewModel().pageToken;
            Intrinsics.checkNotNull(nextPageToken);
            fragment.searchVideos(searchQuery, nextPageToken, false);
        } else {
            String nextPageToken = fragment.getViewModel().pageToken;
            Intrinsics.checkNotNull(nextPageToken);
            fragment.loadVideos(nextPageToken, false);

        }
    }
}
