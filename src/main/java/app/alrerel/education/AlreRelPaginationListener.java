/*
 * Supplies onLoadMore for the scroll listener base class: it asks the education fragment for the
 * next page of videos. Both the page token and the search query are read from the fragment's view
 * model on every call. With a query, the token goes to the fragment's search. Without one, it goes
 * to the plain fetch. Both calls pass false as their last argument.
 */
package app.alrerel.education;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.scroll.EndlessScrollListener;

import kotlin.jvm.internal.Intrinsics;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.AlreRelEducationFragment;

public final class AlreRelPaginationListener extends EndlessScrollListener {

    public final AlreRelEducationFragment fragment;

    @Override
    public final void onLoadMore() {

        // A null or empty token ends paging: the toast shows and nothing is requested, and each
        // later call shows it again until a token arrives.
        if(fragment.getViewModel().pageToken == null || fragment.getViewModel().pageToken.length() == 0){
            FragmentActivity activity = fragment.getActivity();
            // Throws if the fragment has no activity, since getActivity is null once the fragment
            // is detached.
            Intrinsics.checkNotNull(activity);
            AppUtils.showToast(activity, "No more item", ToastEnum.LONG);
            return;
        }

        // While a search is shown, the next page comes from the search for its query;
        // otherwise the plain fetch is used.
        String types = fragment.getViewModel().searchQuery;
        if(types != null && types.length() > 0){
            String pageToken = fragment.getViewModel().pageToken;
            Intrinsics.checkNotNull(pageToken);
            fragment.searchVideos(types, pageToken, false);
        }
        else{
            String pageToken = fragment.getViewModel().pageToken;
            Intrinsics.checkNotNull(pageToken);
            fragment.fetchVideos(pageToken, false);
        }

    }

    /**
     * The layout manager goes to the base class; the fragment is kept so each onLoadMore can reach
     * its view model.
     */
    public AlreRelPaginationListener(@NonNull  LinearLayoutManager layoutManager, @NonNull AlreRelEducationFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

}
