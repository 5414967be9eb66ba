package app.alrerel.education;

import androidx.annotation.NonNull;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.s_2;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse;

import java.util.ArrayList;

/**
 * Holds paging state and results for the education video list; its fields are public and read
 * directly by the pagination listener.
 */
public final class AlreRelEducationViewModel extends e0_2 {
    public String nextPageToken;
    /**
     * Null or empty tells the pagination listener there is nothing more to load.
     */
    public String pageToken;
    public boolean hasMorePages;
    public boolean isLoading;

    @NonNull
    public final String tag;

    public AlreRelEducationViewModel() {
        // Resolves to "AlreRelEducationViewModel".
        tag = AlreRelEducationViewModel.class.getSimpleName();
    }

    @NonNull
    public s_2<NetworkResponse<AlreRelDataResponse>> searchResponse = new s_2<NetworkResponse<AlreRelDataResponse>>();
    @NonNull
    public s_2<NetworkResponse<AlreRelDataResponse>> moreResponse = new s_2<NetworkResponse<AlreRelDataResponse>>();
    @NonNull
    public s_2<ArrayList<Items>> itemsLiveData = new s_2<ArrayList<Items>>();
}
