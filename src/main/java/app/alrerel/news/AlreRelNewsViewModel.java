package app.alrerel.news;

import androidx.lifecycle.ViewModel;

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
    public androidx.lifecycle.s_2<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse>> newsResponse;
    public androidx.lifecycle.s_2<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse>> videoResponse;
    public androidx.lifecycle.s_2<java.util.ArrayList<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items>> itemsLiveData;
    /**
     * Read only when isSearching is true, where a null value stops further search pages.
     */
    public String previousPageToken;

    public AlreRelNewsViewModel() {

        // All three holders start empty, so observers receive nothing until a value is posted.
        this.newsResponse =  new androidx.lifecycle.s_2<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse>>();
        this.videoResponse = new androidx.lifecycle.s_2<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse>>();
        this.itemsLiveData = new androidx.lifecycle.s_2<java.util.ArrayList<com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items>>();

    }
}
