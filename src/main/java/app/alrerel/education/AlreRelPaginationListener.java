package app.alrerel.education;

import androidx.annotation.NonNull;
import androidx.fragment.app.o;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.scroll.EndlessScrollListener;

import cd.g_2;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.AlreRelEducationFragment;

/**
 * Requests the next page of videos when the endless scroll listener asks for more.
 */
public final class AlreRelPaginationListener extends EndlessScrollListener {

    public final AlreRelEducationFragment fragment;

    @Override
    public final void onLoadMore() {

        // A null or empty page token ends paging: a toast is shown and no request is sent.
        if(fragment.getViewModel().pageToken == null || fragment.getViewModel().pageToken.length() == 0){
            o activity = fragment.p();
            g_2.c(activity);
            AppUtils.showToast(activity, "No more item", ToastEnum.LONG);
            return;
        }

        // With hasMorePages set, the next page comes from a search keyed by nextPageToken;
        // otherwise the plain fetch is used.
        if(fragment.getViewModel().hasMorePages){
            String types = fragment.getViewModel().nextPageToken;
            // A null nextPageToken loads nothing.
            if(types!=null){
                String pageToken = fragment.getViewModel().pageToken;
                g_2.c(pageToken);
                fragment.searchVideos(types, pageToken, false);
            }
        }
        else{
            String pageToken = fragment.getViewModel().pageToken;
            g_2.c(pageToken);
            fragment.fetchVideos(pageToken, false);
        }

    }

    public AlreRelPaginationListener(@NonNull  LinearLayoutManager layoutManager, @NonNull AlreRelEducationFragment fragment) {
        super(layoutManager);
        this.fragment = fragment;
    }

}
