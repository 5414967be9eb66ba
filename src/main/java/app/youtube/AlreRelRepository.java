package app.youtube;

import app.scroll.ViewBindingAdapter;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.RoomDatabase;

import api.ClientApi;

import cast.CastApi;
import cast.CastSession;

import castclient.CastClient;
import cast.internal.CastDeviceControllerProxy;
import castclient.Random;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import client.Preconditions;
import client.ServiceClient;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.db.database.AlreRelAppDataBase;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Utils;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiService;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import components.Component;

import core.Dependency;

import creation.CreationContext;

import factory.ValueFactory;

import http.HttpRequest;

import installations.InstallationIdProvider;

import ipc.ParcelUtils;
import ipc.RemoteProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

import listeners.Listener;

import network.HttpResponse;

import org.json.JSONObject;

import androidx.room.Room;

import prefs.PreferenceStore;

import remote.PlayerLayoutBinding;

import reporting.MusicItemBindingAdapter;

import retrofit2.Call;

import settings.AppInfo;

import tasks.TaskCompletionSource;

/**
 * One class serves several unrelated roles; the constructor sets mode, and the three Object fields
 * are cast to a different type in each role, so a method is only valid on an instance built for
 * the role whose types it casts to.
 */
public final class AlreRelRepository implements ValueFactory, PlayerLayoutBinding {

    // Selects which of the roles below this instance was built for.
    public int mode;

    public final Object tag;

    public Object service;

    public Object data;

    public AlreRelRepository(Dependency dependency) {
        this.mode = 4;
        this.data = dependency;
        // The seed keeps only the low 16 bits of a random long, then scales by 10000, so values
        // start at a multiple of 10000 between 0 and 655350000.
        this.tag = new AtomicLong((Random.b.nextLong() & 0xffffL) * 10000L);
    }

    /**
     * Returns null when no ApiService was supplied; callers must check before enqueueing. An empty
     * or null nextPageToken requests the first page, otherwise that page.
     */
    public final Call fetchSearchVideosByIds(Context mContext, String id, String part, String filter, String nextPageToken) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(part, "part");
        Call<AlreRelDataResponse> doGetSearchYVideosNextPage = null;
        if (nextPageToken == null || nextPageToken.length() == 0) {
            AppUtils.logDebug((String) this.tag, ">>\n api get search video using ids ");
            ApiService apiService = (ApiService) this.service;
            if (apiService != null) {
                // A missing key is sent as an empty string rather than null, so the request is
                // still built and the server rejects it.
                String string = PreferenceStore.getPreferences(mContext).getString("alrerel_data_v3_api_key", null);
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
            // The static is checked again only outside the lock, so two threads that both see null
            // can each build a database, and the last one built wins.
            if (AlreRelAppDataBase.instance == null) {
                synchronized (AlreRelAppDataBase.class) {
                    RoomDatabase.Builder<AlreRelAppDataBase> m = Room.databaseBuilder(appContext, AlreRelAppDataBase.class, "alrerel_demo");
                    m.fallbackToDestructiveMigration();
                    AlreRelAppDataBase.instance = m.build();
                    Unit result = Unit.INSTANCE;
                }
            }
            this.data = AlreRelAppDataBase.instance;
        }
        AlreRelAppDataBase database = (AlreRelAppDataBase) this.data;
        Intrinsics.checkNotNull(database);
        return database;
    }

    /**
     * Same first-page versus next-page rule as the id lookup; the result is null without an
     * ApiService.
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

    @Override
    public final Object get() {
        Context context = (Context) ((Provider) this.service).get();
        Component component = (Component) ((Provider) this.tag).get();
        Component component2 = (Component) ((Provider) this.data).get();
        return new CreationContext(context, component, component2);
    }

    @Override
    public final void dispatch(ClientApi.Client client, Object completion) throws RemoteException {
        // Mode 5 registers a message namespace; every other mode launches an application using
        // LaunchOptions held in data.
        switch (this.mode) {
            case 5: {
                CastSession castSession = (CastSession) this.service;
                String namespace = (String) this.tag;
                CastApi.MessageListener messageListener = (CastApi.MessageListener) this.data;
                ServiceClient castClient = (CastClient) client;
                TaskCompletionSource completionSource = (TaskCompletionSource) completion;
                boolean active = true;
                // A session state of 1 is treated as having no active connection, and
                // Preconditions rejects the call.
                if (castSession.E == 1) {
                    active = false;
                }
                Preconditions.j("Not active connection", active);
                RemoteProxy proxy = (CastDeviceControllerProxy) castClient.getService();
                Parcel parcel = proxy.obtainData();
                parcel.writeString(namespace);
                // Transaction 12 is always sent for the namespace; 11 follows only when a listener
                // is present.
                proxy.transactOneway(parcel, 12);
                if (messageListener != null) {
                    RemoteProxy listenerProxy = (CastDeviceControllerProxy) castClient.getService();
                    Parcel listenerParcel = listenerProxy.obtainData();
                    listenerParcel.writeString(namespace);
                    listenerProxy.transactOneway(listenerParcel, 11);
                }
                // The task completes right after the one-way calls are queued, not when the device
                // acknowledges them.
                completionSource.b(null);
                return;
            }
            default: {
                CastSession castSession = (CastSession) this.service;
                String str = (String) this.tag;
                LaunchOptions launchOptions = (LaunchOptions) this.data;
                ServiceClient castClient = (CastClient) client;
                TaskCompletionSource completionSource = (TaskCompletionSource) completion;
                // Runs before the launch transaction so the session check fails the call before
                // anything is sent.
                castSession.h();
                RemoteProxy proxy = (CastDeviceControllerProxy) castClient.getService();
                Parcel parcel = proxy.obtainData();
                parcel.writeString(str);
                ParcelUtils.b(parcel, launchOptions);
                proxy.transactOneway(parcel, 13);
                // Storing the new completion source under q keeps a reply from completing a stale
                // task while the old one is being failed.
                synchronized (castSession.q) {
                    if (castSession.n != null) {
                        synchronized (castSession.q) {
                            // A launch that is still pending is failed before the new one replaces it.
                            TaskCompletionSource<CastApi.LaunchResult> pending = castSession.n;
                            if (pending != null) {
                                // The old caller gets status 2477; a resolvable exception is used
                                // only when the status carries a resolution, so it can be
                                // resolved.
                                Status status = new Status(2477, null);
                                pending.a(status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status));
                            }
                            castSession.n = null;
                        }
                    }
                    castSession.n = completionSource;
                    return;
                }
            }
        }
    }

    /**
     * Same first-page versus next-page split, with the region value from ViewBindingAdapter added
     * to both requests. The filter argument is sent only on the first page.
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
     * Codes 200 to 203 are parsed as success. Any other code, or a body that is not valid JSON,
     * returns null after logging, so callers must handle null.
     */
    public final JSONObject parseSettings(HttpResponse response) {
        int code = response.s;
        ((MusicItemBindingAdapter) this.data).debug("Settings response code was: " + code);
        JSONObject settings = null;
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            String body = (String) response.t;
            try {
                settings = new JSONObject(body);
            } catch (Exception e2) {
                ((MusicItemBindingAdapter) this.data).warn(new StringBuilder("Failed to parse settings JSON from ").append((String) this.service).toString(), e2);
                ((MusicItemBindingAdapter) this.data).warn("Settings response " + body, null);
            }
        } else {
            MusicItemBindingAdapter logger = (MusicItemBindingAdapter) this.data;
            // Level 6 is Log.ERROR, so the failure is written only when error logging is enabled.
            String message = new StringBuilder("Settings request failed; (status: ").append(code).append(") from ").append((String) this.service).toString();
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", message, null);
            }
        }
        return settings;
    }

    /**
     * Mode 1 carries a menu action, an optional index and a required music item; only the item is
     * checked for null.
     */
    public AlreRelRepository(MenuActionEnum menuActionEnum, Integer num, MusicItem musicItem) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(musicItem, "musicItem");
        this.service = menuActionEnum;
        this.tag = num;
        this.data = musicItem;
    }

    /**
     * Mode 2 is the network repository; tag holds the class name and serves as the log tag in the
     * fetch methods.
     */
    public AlreRelRepository(ApiService apiService) {
        this.mode = 2;
        this.service = apiService;
        this.tag = AlreRelRepository.class.getSimpleName();
    }

    public AlreRelRepository(Object service, Object tag, Object data, int mode) {
        this.mode = mode;
        this.service = service;
        this.tag = tag;
        this.data = data;
    }

    /**
     * A null value skips its header, so a missing device field drops that header instead of
     * sending an empty one.
     */
    public static void addCrashlyticsHeaders(HttpRequest httpRequest, AppInfo appInfo) {
        putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", appInfo.googleAppId);
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.2");
        putHeader(httpRequest, "Accept", "application/json");
        putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", appInfo.deviceModel);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", appInfo.osBuildVersion);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appInfo.osDisplayVersion);
        putHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdProvider) appInfo.installationIdProvider).getId());
    }

    /**
     * The instance key is added only when the id is non-empty, while the other three keys are
     * always present, even with null values.
     */
    public static HashMap buildReportParams(AppInfo appInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", appInfo.buildVersion);
        hashMap.put("display_version", appInfo.displayVersion);
        hashMap.put("source", Integer.toString(appInfo.source));
        String str = appInfo.instanceId;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    public static void putHeader(HttpRequest httpRequest, String key, String value) {
        if (value != null) {
            httpRequest.c.put(key, value);
        }
    }

    /**
     * Every single saved item is tagged with type 108 and its video id is taken from its id, so a
     * later findByType(108) returns it.
     */
    public final void saveItem(Context appContext, Items youTubeVideoData) {
        youTubeVideoData.setItemType(108);
        youTubeVideoData.setVideoId(Utils.INSTANCE.getVideoId(youTubeVideoData.getId()));
        getDatabase(appContext).getItemDao().insert(youTubeVideoData);
    }

    /**
     * Each item is stamped with the page token it came from so the next page can be resumed from
     * stored data. Nothing is inserted for an empty list.
     */
    public final void saveItems(int type, Context appContext, String nextPageToken, ArrayList youtubeVideosList) {
        Iterator<Items> it = ((ArrayList<Items>) youtubeVideosList).iterator();
        while (it.hasNext()) {
            Items next = it.next();
            next.setItemType(type);
            next.setVideoId(Utils.INSTANCE.getVideoId(next.getId()));
            next.setNextPageToken(nextPageToken);
            // Items are inserted one call at a time, with no transaction around them, so a failure
            // partway leaves the earlier items stored.
            getDatabase(appContext).getItemDao().insert(next);
        }
    }

    public final List getItemsByType(Context appContext, int modeType) {
        return getDatabase(appContext).getItemDao().findByType(modeType);
    }

    public AlreRelRepository(String url, Listener listener) {
        this(url, listener, 0);
    }

    /**
     * Mode 7 holds the url and listener; flags is accepted but unused, and a null url fails fast
     * before any field is set.
     */
    public AlreRelRepository(String url, Listener listener, int flags) {
        MusicItemBindingAdapter musicItemBindingAdapter = MusicItemBindingAdapter.DEFAULT;
        this.mode = 7;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.data = musicItemBindingAdapter;
        this.tag = listener;
        this.service = url;
    }
}
