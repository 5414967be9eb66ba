/*
 * Serves two library callbacks from one object whose loose fields change meaning with mode: get
 * builds a creation context from three providers, dispatch sends a Cast request through the binder
 * service, and parseSettings reads a settings HTTP response. Each constructor sets mode and fills
 * data, tag and service with the objects its role needs, and each method casts those fields to the
 * types its role stored there. The static helpers build request headers and report parameters.
 */
package app.youtube;

import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import api.ClientApi;
import cast.CastApi;
import cast.CastSession;
import castclient.CastClient;
import cast.internal.CastDeviceControllerProxy;
import castclient.Random;
import client.Preconditions;
import client.ServiceClient;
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
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.inject.Provider;
import listeners.Listener;
import network.HttpResponse;
import org.json.JSONObject;
import remote.PlayerLayoutBinding;
import reporting.MusicItemBindingAdapter;
import settings.AppInfo;
import tasks.TaskCompletionSource;

/**
 * The roles of AlreRelRepository that copy library internals: a Firebase components value
 * factory (mode 4), the Cast application launch and message namespace (modes 5 and default) and
 * Crashlytics' settings call (mode 7). Moved here from AlreRelRepository.java unchanged but for
 * the constructor's name; this file stays out of the build (README), since those internals have
 * no public form.
 */
final class AlreRelRepositoryLibraryRoles implements ValueFactory, PlayerLayoutBinding {

    /**
     * 4 is the value factory role, 5 the message namespace and 7 the settings call; dispatch
     * treats every mode but 5 as the launch.
     */
    public int mode;

    /**
     * In the Cast roles tag is the namespace or application id string; in the settings role it is
     * the listener.
     */
    public final Object tag;

    public Object service;

    public Object data;

    public AlreRelRepositoryLibraryRoles(Dependency dependency) {
        this.mode = 4;
        this.data = dependency;
        // The start value is the low 16 bits of a random long times 10000, e.g. 0x1234 gives
        // 46,600,000.
        this.tag = new AtomicLong((Random.b.nextLong() & 0xffffL) * 10000L);
    }

    @Override
    public final Object get() {
        // All three providers are asked on every call, and a new CreationContext is built each
        // time.
        Context context = (Context) ((Provider) this.service).get();
        Component component = (Component) ((Provider) this.tag).get();
        Component component2 = (Component) ((Provider) this.data).get();
        return new CreationContext(context, component, component2);
    }

    @Override
    public final void dispatch(ClientApi.Client client, Object completion) throws RemoteException {
        // Only mode 5 registers a namespace; every other mode runs the application launch branch.
        switch (this.mode) {
            case 5: {
                CastSession castSession = (CastSession) this.service;
                String namespace = (String) this.tag;
                CastApi.MessageListener messageListener = (CastApi.MessageListener) this.data;
                ServiceClient castClient = (CastClient) client;
                TaskCompletionSource completionSource = (TaskCompletionSource) completion;
                boolean active = true;
                // active turns false when the session's E is 1, and the check below receives it
                // with the message "Not active connection".
                if (castSession.E == 1) {
                    active = false;
                }
                Preconditions.j("Not active connection", active);
                RemoteProxy proxy = (CastDeviceControllerProxy) castClient.getService();
                Parcel parcel = proxy.obtainData();
                // The namespace string is the whole parcel for this transaction.
                parcel.writeString(namespace);
                proxy.transactOneway(parcel, 12);
                // A second transaction with the same namespace goes out only when a message
                // listener was given.
                if (messageListener != null) {
                    RemoteProxy listenerProxy = (CastDeviceControllerProxy) castClient.getService();
                    Parcel listenerParcel = listenerProxy.obtainData();
                    listenerParcel.writeString(namespace);
                    listenerProxy.transactOneway(listenerParcel, 11);
                }
                // Reached right after the transactions are sent, with no reply from the device
                // read.
                completionSource.b(null);
                return;
            }
            default: {
                CastSession castSession = (CastSession) this.service;
                String str = (String) this.tag;
                LaunchOptions launchOptions = (LaunchOptions) this.data;
                ServiceClient castClient = (CastClient) client;
                TaskCompletionSource completionSource = (TaskCompletionSource) completion;
                castSession.h();
                RemoteProxy proxy = (CastDeviceControllerProxy) castClient.getService();
                Parcel parcel = proxy.obtainData();
                parcel.writeString(str);
                // The launch options follow the application id in the same parcel.
                ParcelUtils.b(parcel, launchOptions);
                proxy.transactOneway(parcel, 13);
                // The lock on q guards n, the launch still waiting for its result; the inner block
                // takes the same monitor again, which Java allows.
                synchronized (castSession.q) {
                    if (castSession.n != null) {
                        synchronized (castSession.q) {
                            // A launch that is still pending is failed before the new one replaces it.
                            TaskCompletionSource<CastApi.LaunchResult> pending = castSession.n;
                            if (pending != null) {
                                Status status = new Status(2477, null);
                                // ResolvableApiException is chosen when the status carries v,
                                // otherwise ApiException.
                                pending.a(status.v != null ? new ResolvableApiException(status) : new ApiException(status));
                            }
                            castSession.n = null;
                        }
                    }
                    // The new launch's completion source waits in n until a later launch replaces
                    // it.
                    castSession.n = completionSource;
                    return;
                }
            }
        }
    }

    public final JSONObject parseSettings(HttpResponse response) {
        int code = response.s;
        ((MusicItemBindingAdapter) this.data).debug("Settings response code was: " + code);
        JSONObject settings = null;
        // Only 200 to 203 count as success; any other code, 204 included, is logged as a failure
        // and null is returned.
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            String body = (String) response.t;
            try {
                // A body that is not a JSON object throws here, is logged with the URL and the
                // body, and leaves settings null.
                settings = new JSONObject(body);
            } catch (Exception e2) {
                ((MusicItemBindingAdapter) this.data).warn(android.support.v4.media.b_2.a("Failed to parse settings JSON from ").append((String) this.service).toString(), e2);
                ((MusicItemBindingAdapter) this.data).warn("Settings response " + body, null);
            }
        } else {
            MusicItemBindingAdapter logger = (MusicItemBindingAdapter) this.data;
            String message = android.support.v4.media.a_2.d("Settings request failed; (status: ", code, ") from ").append((String) this.service).toString();
            // Level 6 is Log.ERROR; the message is written only when the logger allows that level.
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", message, null);
            }
        }
        return settings;
    }

    public static void addCrashlyticsHeaders(HttpRequest httpRequest, AppInfo appInfo) {
        // putHeader drops null values, so a missing device model or build version leaves that
        // header out instead of sending it.
        putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", appInfo.googleAppId);
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.2");
        putHeader(httpRequest, "Accept", "application/json");
        putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", appInfo.deviceModel);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", appInfo.osBuildVersion);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appInfo.osDisplayVersion);
        // The installation id is fetched anew each time the headers are built.
        putHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdProvider) appInfo.installationIdProvider).getId());
    }

    public static HashMap buildReportParams(AppInfo appInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", appInfo.buildVersion);
        hashMap.put("display_version", appInfo.displayVersion);
        // source is sent as its decimal string, e.g. 4 becomes "4".
        hashMap.put("source", Integer.toString(appInfo.source));
        String str = appInfo.instanceId;
        // TextUtils.isEmpty covers both null and "", so an absent id leaves out the instance key.
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    public static void putHeader(HttpRequest httpRequest, String key, String value) {
        // Null values are never stored, so the header map holds no null values.
        if (value != null) {
            httpRequest.c.put(key, value);
        }
    }

    public AlreRelRepository(String url, Listener listener) {
        // Passes flags 0; the longer constructor does not keep flags.
        this(url, listener, 0);
    }

    public AlreRelRepository(String url, Listener listener, int flags) {
        MusicItemBindingAdapter musicItemBindingAdapter = MusicItemBindingAdapter.DEFAULT;
        // Mode 7 selects the settings role: data gets the default logger, tag the listener and
        // service the URL that parseSettings puts in its messages.
        this.mode = 7;
        if (url == null) {
            // A null URL is rejected before any role field is filled.
            throw new IllegalArgumentException("url must not be null.");
        }
        this.data = musicItemBindingAdapter;
        this.tag = listener;
        this.service = url;
    }
}
