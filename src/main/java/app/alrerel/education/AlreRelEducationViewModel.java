package app.alrerel.education;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.DoGetAllItemsKt;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.DoSearchAndGetVideosKt;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.GetVideosKt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds paging state and results for the education video list; its fields are public and read
 * directly by the pagination listener.
 */
public final class AlreRelEducationViewModel extends ViewModel {
    public String nextPageToken;
    /**
     * Null or empty tells the pagination listener there is nothing more to load.
     */
    public String pageToken;
    public boolean hasMorePages;
    public boolean isLoading;
    /**
     * True while the first page is requested (a refresh): its answer reloads the stored list.
     */
    public boolean isFirstPage;
    /**
     * The query of the search shown, null while the education chart is shown.
     */
    public String searchQuery;

    // Runs the database reads off the main thread.
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    @NonNull
    public final String tag;

    public AlreRelEducationViewModel() {
        // Resolves to "AlreRelEducationViewModel".
        tag = AlreRelEducationViewModel.class.getSimpleName();
    }

    @NonNull
    public MutableLiveData<NetworkResponse<AlreRelDataResponse>> searchResponse = new MutableLiveData<NetworkResponse<AlreRelDataResponse>>();
    @NonNull
    public MutableLiveData<NetworkResponse<AlreRelDataResponse>> moreResponse = new MutableLiveData<NetworkResponse<AlreRelDataResponse>>();
    @NonNull
    public MutableLiveData<ArrayList<Items>> itemsLiveData = new MutableLiveData<ArrayList<Items>>();

    /** Reads the stored education items (type 107) into itemsLiveData. */
    public void doGetAllItems(Context context) {
        IO.execute(() -> DoGetAllItemsKt.doGetAllItems(context, this));
    }

    /** Requests a page of the education chart (the first page for a null token) into moreResponse. */
    public void getVideos(Context context, String part, String chart, String pageToken) {
        GetVideosKt.getVideos(context, this, part, chart, pageToken);
    }

    /** Searches, then looks up the found videos into searchResponse. */
    public void doSearchAndGetVideos(Context context, String part, String query, String pageToken) {
        DoSearchAndGetVideosKt.doSearchAndGetVideos(context, part, query, pageToken, this);
    }

    /** The video ids of the list joined with ":", as the player takes them. */
    public String convertToString(List<Items> list) {
        return list == null ? "" : list.stream().map(item -> String.valueOf(item.getVideoId())).collect(Collectors.joining(":"));
    }
}
