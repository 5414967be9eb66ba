package app.alrerel.news;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.DoGetAllItems;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.DoSearchAndGetVideos;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.GetVideos;

import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds paging state and responses for the news screen across configuration changes.
 */
public final class AlreRelNewsViewModel extends ViewModel {

    public final String  tag = AlreRelNewsViewModel.class.getSimpleName();
    /**
     * Next-page token; null or empty means no more pages to load.
     */
    public String pageToken;
    public boolean isSearching;
    /**
     * Paging flag, kept separately from the response holders.
     */
    public boolean isLoading;
    public androidx.lifecycle.MutableLiveData<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse>> newsResponse;
    public androidx.lifecycle.MutableLiveData<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse>> videoResponse;
    public androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items>> itemsLiveData;
    /**
     * Not read: the pages of a search are requested for searchQuery.
     */
    public String previousPageToken;
    /**
     * The query of the search shown, null while the news chart is shown.
     */
    public String searchQuery;

    // Runs the database reads off the main thread.
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public AlreRelNewsViewModel() {

        // All three holders start empty, so observers receive nothing until a value is posted.
        this.newsResponse =  new androidx.lifecycle.MutableLiveData<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse>>();
        this.videoResponse = new androidx.lifecycle.MutableLiveData<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse>>();
        this.itemsLiveData = new androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items>>();

    }

    /** Reads the stored news items (type 104) into itemsLiveData. */
    public void doGetAllItems(Context context) {
        IO.execute(() -> new DoGetAllItems(context, this).invoke());
    }

    /** Requests a page of the news chart (the first page for a null token) into newsResponse. */
    public void getVideos(Context context, String part, String chart, String pageToken) {
        new GetVideos(this, context, part, chart, pageToken).invoke();
    }

    /** Searches, then looks up the found videos into videoResponse. */
    public void doSearchAndGetVideos(Context context, String part, String query, String pageToken) {
        new DoSearchAndGetVideos(context, part, query, pageToken, this).invoke();
    }

    /** The video ids of the list joined with ":", as the player takes them. */
    public String getAllNewsVideos(List<Items> list) {
        return list == null ? "" : list.stream().map(item -> String.valueOf(item.getVideoId())).collect(Collectors.joining(":"));
    }
}
