/*
 * Builds Retrofit calls that search, look up and list videos, and stores fetched Items in a Room
 * database. Each request method reads an API key from PreferenceStore on every call. It picks a
 * first-page or next-page endpoint by whether nextPageToken is empty, and returns the Call
 * unexecuted, or null when service holds no ApiService. The save and query methods go through
 * getDatabase, which creates the shared database once and caches it in data. The three untyped
 * fields hold different objects depending on which constructor built the instance.
 */
package app.youtube;

import app.scroll.ViewBindingAdapter;

import android.content.Context;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.db.database.AlreRelAppDataBase;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Utils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiService;

import java.util.ArrayList;
import kotlin.Unit;
import java.util.Iterator;
import java.util.List;

import androidx.room.Room;

import prefs.PreferenceStore;

import retrofit2.Call;

public final class AlreRelRepository {

    // Selects which of the roles below this instance was built for.
    public int mode;

    /**
     * The request methods cast this to String and use it as the log tag; the ApiService
     * constructor sets it to the simple class name.
     */
    public final Object tag;

    /**
     * Request methods cast this to ApiService; the menu constructor stores a MenuActionEnum here
     * instead.
     */
    public Object service;

    /**
     * Caches the database once getDatabase runs; the menu constructor stores a MusicItem here.
     */
    public Object data;

    /**
     * Returns a Call for video details by id with a page size of "10". The first page also sends a
     * field selector naming the response parts to include; next pages send the token and no
     * selector.
     */
    public final Call fetchSearchVideosByIds(Context mContext, String id, String part, String filter, String nextPageToken) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(part, "part");
        Call<AlreRelDataResponse> doGetSearchYVideosNextPage = null;
        // A null and an empty token both count as a first-page request.
        if (nextPageToken == null || nextPageToken.length() == 0) {
            AppUtils.logDebug((String) this.tag, ">>\n api get search video using ids ");
            ApiService apiService = (ApiService) this.service;
            if (apiService != null) {
                String string = PreferenceStore.getPreferences(mContext).getString("alrerel_data_v3_api_key", null);
                // A missing key becomes an empty string, so the Call is still built rather than
                // skipped.
                doGetSearchYVideosNextPage = apiService.doGetSearchYVideos(id, part, filter, string == null ? "" : string, "10", "nextPageToken, pageInfo(totalResults, resultsPerPage),items(id,snippet(publishedAt,title,channelId,thumbnails(medium),channelTitle),statistics(viewCount),contentDetails(duration))", null);
            }
        } else {
            AppUtils.logDebug((String) this.tag, ">>\n api get next page search video using ids ");
            ApiService apiService2 = (ApiService) this.service;
            if (apiService2 != null) {
                String string2 = PreferenceStore.getPreferences(mContext).getString("alrerel_data_v3_api_key", null);
                doGetSearchYVideosNextPage = apiService2.doGetSearchYVideosNextPage(id, part, filter, string2 == null ? "" : string2, "10", nextPageToken);
            }
        }
        return doGetSearchYVideosNextPage;
    }

    /**
     * The database instance is shared through the static AlreRelAppDataBase.instance, then cached
     * per repository in data; an instance built with a Dependency already has data set and never
     * reaches this path.
     */
    public final AlreRelAppDataBase getDatabase(Context appContext) {
        if (this.data == null) {
            // The static instance is built once, under a lock on the database class, and every
            // repository that reaches this point reuses it.
            if (AlreRelAppDataBase.instance == null) {
                synchronized (AlreRelAppDataBase.class) {
                    RoomDatabase.Builder<AlreRelAppDataBase> m = Room.databaseBuilder(appContext, AlreRelAppDataBase.class, "alrerel_demo");
                    // If the schema version changes and no migration is defined, Room drops and
                    // rebuilds the stored items instead of throwing.
                    m.fallbackToDestructiveMigration();
                    AlreRelAppDataBase.instance = m.build();
                    Unit result = Unit.INSTANCE;
                }
            }
            this.data = AlreRelAppDataBase.instance;
        }
        AlreRelAppDataBase database = (AlreRelAppDataBase) this.data;
        // Fails fast if data is still null, so callers never receive a null database.
        Intrinsics.checkNotNull(database);
        return database;
    }

    /**
     * Returns a search Call for searchQuery with a page size of "10", choosing the first-page or
     * next-page endpoint the same way as fetchSearchVideosByIds.
     */
    public final Call searchVideos(Context mContext, String part, String searchQuery, String nextPageToken) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(part, "part");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Call<AlreRelDataResponse> doSearchAndGetYVideosNextPage = null;
        if (nextPageToken == null || nextPageToken.length() == 0) {
            AppUtils.logDebug((String) this.tag, ">>\n api get search video ids ");
            ApiService apiService = (ApiService) this.service;
            if (apiService != null) {
                String string = PreferenceStore.getPreferences(mContext).getString("alrerel_data_v3_api_key", null);
                doSearchAndGetYVideosNextPage = apiService.doSearchAndGetYVideos(part, searchQuery, string == null ? "" : string, "10");
            }
        } else {
            AppUtils.logDebug((String) this.tag, ">>\n api get next page search video ids ");
            ApiService apiService2 = (ApiService) this.service;
            if (apiService2 != null) {
                String string2 = PreferenceStore.getPreferences(mContext).getString("alrerel_data_v3_api_key", null);
                doSearchAndGetYVideosNextPage = apiService2.doSearchAndGetYVideosNextPage(part, searchQuery, string2 == null ? "" : string2, "10", nextPageToken);
            }
        }
        return doSearchAndGetYVideosNextPage;
    }

    /**
     * Lists videos for a chart in the region that ViewBindingAdapter.getCountry returns. filter
     * and the field selector are sent only on the first page; next pages send nextPageToken
     * instead.
     */
    public final Call fetchVideos(Context mContext, String part, String chart, String nextPageToken, String filter) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(part, "part");
        Intrinsics.checkNotNullParameter(chart, "chart");
        Call<AlreRelDataResponse> call = null;
        if (nextPageToken == null || nextPageToken.length() == 0) {
            AppUtils.logDebug((String) this.tag, ">>\n api get video ");
            ApiService apiService = (ApiService) this.service;
            if (apiService != null) {
                String a2 = ViewBindingAdapter.getCountry(mContext);
                String string = PreferenceStore.getPreferences(mContext).getString("alrerel_data_v3_api_key", null);
                call = apiService.getYVideos(part, chart, a2, string == null ? "" : string, "10", "nextPageToken, pageInfo(totalResults, resultsPerPage),items(id,snippet(publishedAt,title,channelId,thumbnails(medium),channelTitle),statistics(viewCount),contentDetails(duration))", filter);
            }
        } else {
            AppUtils.logDebug((String) this.tag, ">>\n api get next page video ");
            ApiService apiService2 = (ApiService) this.service;
            if (apiService2 != null) {
                String a3 = ViewBindingAdapter.getCountry(mContext);
                String string2 = PreferenceStore.getPreferences(mContext).getString("alrerel_data_v3_api_key", null);
                call = apiService2.getNextPageYVideos(part, chart, a3, string2 == null ? "" : string2, "10", nextPageToken);
            }
        }
        return call;
    }

    /**
     * Sets mode to 1. musicItem must be non-null, while menuActionEnum and num may be null.
     */
    public AlreRelRepository(MenuActionEnum menuActionEnum, Integer num, MusicItem musicItem) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(musicItem, "musicItem");
        this.service = menuActionEnum;
        this.tag = num;
        this.data = musicItem;
    }

    /**
     * Sets mode to 2 and leaves data null, so getDatabase builds or reuses the database on first
     * use.
     */
    public AlreRelRepository(ApiService apiService) {
        this.mode = 2;
        this.service = apiService;
        this.tag = AlreRelRepository.class.getSimpleName();
    }

    /**
     * Stores every argument as given, so data may already hold a database and getDatabase then
     * skips creating one.
     */
    public AlreRelRepository(Object service, Object tag, Object data, int mode) {
        this.mode = mode;
        this.service = service;
        this.tag = tag;
        this.data = data;
    }

    /**
     * Tags the item with type 108 and derives videoId from its id before inserting, so
     * getItemsByType(context, 108) reads these items back.
     */
    public final void saveItem(Context appContext, Items youTubeVideoData) {
        youTubeVideoData.setItemType(108);
        youTubeVideoData.setVideoId(Utils.INSTANCE.getVideoId(youTubeVideoData.getId()));
        getDatabase(appContext).getItemDao().insert(youTubeVideoData);
    }

    /**
     * Every element must be an Items, or the loop throws ClassCastException when it reaches a
     * different element. Each row gets the same type and the page token; for example, a page of 10
     * items with token "T" gives 10 inserts that each carry nextPageToken "T". An empty list
     * inserts nothing.
     */
    public final void saveItems(int type, Context appContext, String nextPageToken, ArrayList youtubeVideosList) {
        Iterator<Items> it = ((ArrayList<Items>) youtubeVideosList).iterator();
        while (it.hasNext()) {
            Items next = it.next();
            next.setItemType(type);
            next.setVideoId(Utils.INSTANCE.getVideoId(next.getId()));
            next.setNextPageToken(nextPageToken);
            // getDatabase is called for each item, but after the first call it only returns the
            // cached instance.
            getDatabase(appContext).getItemDao().insert(next);
        }
    }

    /**
     * Returns whatever the DAO's findByType gives for this item type, such as 108 for items stored
     * through saveItem.
     */
    public final List getItemsByType(Context appContext, int modeType) {
        return getDatabase(appContext).getItemDao().findByType(modeType);
    }

}
