/*
 * A single holder whose behavior depends on the runtime type of its untyped target field, which is
 * set by whichever constructor is used. Depending on target it can wrap Resources as a drawable
 * resource, reshape a bitmap for a ThumbnailTarget, set up cast analytics for a ClientSession,
 * report launch results for an ApplicationHost, compute side-sheet geometry, or build a scheduler
 * config from a clock Provider. Every interface method and sheet helper casts target to the type
 * it expects, so calling one on an instance built for another role throws ClassCastException.
 */
package app.transcode;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import app.thread.Resource;

import cast.media.BitmapCallback;
import cast.media.ThumbnailTarget;

import cast.framework.ipc.ApplicationHost;
import cast.framework.ipc.ClientSession;
import cast.framework.ipc.EventEncoder;
import cast.framework.ipc.IpcBridge;

import cast.internal.CastApi;
import cast.internal.TaggedLogger;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.cast.zzjt;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.intrinsics.KotlinIntrinsics;

import app.tasks.LaunchListener;
import app.tasks.LaunchRequest;
import app.tasks.PanelCallback;
import app.tasks.Task;
import app.tasks.TaskExecutors;

import app.drawable.DrawableResource;

import app.apicall.TaskApiCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import app.transport.TransportFactory;

import app.encoding.Encoding;

import app.destination.Encodings;

import app.runtime.Transport;
import app.runtime.TransportRuntime;

import proto.schema.AnalyticsLogger;
import proto.schema.CastAnalytics;
import proto.schema.SchemaConfig;

import app.callbacks.BundleCallback;

import app.queue.PlaybackQueue;

import app.clocks.Clocks;

import app.listeners.SuccessListener;

import app.scheduler.TimeoutScheduler;

import app.options.Options;

import app.time.Clock;

import cast.features.CastFeatures;

public final class MultiPurposeHolder
        implements
        ResourceTranscoder, BundleCallback, BitmapCallback, LaunchListener, PanelCallback {

    /**
     * The role object for this instance; its runtime type decides which methods can run.
     */
    public Object target;

    public MultiPurposeHolder(int kind){
        initByKind(kind);
    }

    public MultiPurposeHolder(SideSheetBehavior target) {
        this.target = target;
    }

    public MultiPurposeHolder(Object target) {
        this.target = target;
    }

    public MultiPurposeHolder(Resources target) {
        this.target = target;
    }

    /**
     * Stores a TimeoutScheduler built from the default clock and the given unit.
     */
    public MultiPurposeHolder(TimeUnit timeUnit) {
        initTimeUnit(timeUnit);
    }

    public MultiPurposeHolder(SchemaConfig config) {
        this.target = config;
    }

    @Override
    public  Resource transcode(Resource resource, Options options) {
        // Requires the Resources constructor to have been used.
        Resources resources = (Resources) this.target;
        // A null input yields null rather than an empty wrapper.
        return resource == null ? null : new DrawableResource(resources, resource);
    }

    // Fits the bitmap vertically centered into a 16:9 frame of the same width.
    @Override
    public  void onBitmapLoaded(Bitmap inputBitmap) {
        TaggedLogger log = ThumbnailTarget.log;
        // A null input leaves bitmap null, so the target is handed null.
        Bitmap bitmap = null;
        if (inputBitmap != null) {
            int width = inputBitmap.getWidth();
            int height = inputBitmap.getHeight();
            // The output height is width times 9/16, rounded by adding 0.5 before truncation; for
            // width 1600 this gives 900.5, so the height is 900.
            int outputHeight = (int) (((float) width) * 9.0f / 16.0f + 0.5f);
            // Integer division halves the height difference. For an input 1200 high in a 900
            // frame, top is -150, so 150 pixels are cut from both top and bottom. For an input 800
            // high, top is 50, leaving 50-pixel empty bands.
            float top = (float) ((outputHeight - height) / 2);
            RectF outSrc = new RectF(0.0f, top, (float) width, ((float) height) + top);
            Bitmap.Config config = inputBitmap.getConfig();
            // getConfig can return null, and ARGB_8888 is then used so createBitmap still gets a
            // config.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            bitmap = Bitmap.createBitmap(width, outputHeight, config);
            // The null source rect draws the whole input. outSrc keeps the input's own width and
            // height, so the image is shifted, not scaled.
            new Canvas(bitmap).drawBitmap(inputBitmap, null, outSrc, null);
        }
        ((ThumbnailTarget) this.target).setBitmap(bitmap, 0);
    }

    /**
     * Does nothing unless at least one of the two analytics flags in the bundle is true. With
     * either flag it builds a proto transport and a logger backed by per-package shared
     * preferences. The session flag starts a dictionary fetch whose success goes to a listener.
     * The feature-usage flag creates the shared analytics singleton and logs a cast-context usage.
     */
    @Override
    public  void handleBundle(Object obj) {
        Bundle bundle = (Bundle) obj;
        ClientSession clientSession = (ClientSession) this.target;
        clientSession.getClass();
        boolean isSessionAnalyticsEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED");
        boolean isFeatureUsageAnalyticsEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED");
        if (isSessionAnalyticsEnabled || isFeatureUsageAnalyticsEnabled) {
            String packageName = clientSession.context.getPackageName();
            // The preference file is named after the package, e.g.
            // com.example.app.client_cast_analytics_data.
            String format = String.format(Locale.ROOT, "%s.%s", new Object[]{clientSession.context.getPackageName(), "client_cast_analytics_data"});
            // The runtime is initialized with the context before getInstance is called on it.
            TransportRuntime.initialize(clientSession.context);
            TransportFactory transportFactory = TransportRuntime.getInstance().newFactory(Encodings.INSTANCE);
            EventEncoder encoder = EventEncoder.INSTANCE;
            Transport transport = transportFactory.getTransport("CAST_SENDER_SDK", new Encoding("proto"), encoder);
            // Bundle.getLong returns 0 when the key is missing.
            long uploadMode = bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE");
            // Mode 0 opens the preference file privately to this app.
            SharedPreferences sharedPreferences = clientSession.context.getApplicationContext().getSharedPreferences(format, 0);
            AnalyticsLogger logger = new AnalyticsLogger(sharedPreferences, transport, uploadMode);
            if (isSessionAnalyticsEnabled) {
                CastApi api = new CastApi(clientSession.context);
                TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
                // The call asks for the two status-code dictionaries named here.
                builder.call = new PlaybackQueue(5, api, new String[]{"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR", "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"});
                builder.features = new Feature[]{CastFeatures.DICTIONARY};
                builder.autoResolve = false;
                builder.methodId = 8426;
                // The result is delivered asynchronously; the listener runs on the default task
                // executor when the task succeeds.
                Task task = api.execute(0, builder.build());
                SuccessListener listener = new SuccessListener(clientSession, logger, sharedPreferences, 1);
                task.getClass();
                task.addOnSuccessListener(TaskExecutors.DEFAULT, listener);
            }
            if (isFeatureUsageAnalyticsEnabled) {
                TaggedLogger log = CastAnalytics.log;
                // Locking on the class ensures only one instance is created. The first caller's
                // preferences, logger and package name are kept, and later calls reuse that
                // instance.
                synchronized (CastAnalytics.class) {
                    if (CastAnalytics.instance == null) {
                        CastAnalytics.instance = new CastAnalytics(sharedPreferences, logger, packageName);
                    }
                }
                CastAnalytics.logUsage(zzjt.CAST_CONTEXT);
            }
        }
    }

    @Override
    public  void onLaunch(LaunchRequest launchRequest) {
        // Sends the launch request back to the host's client under the launchApplication method
        // name.
        IpcBridge.reportResult(((ApplicationHost) this.target).client, "launchApplication", launchRequest);
    }

    public int getMaxContentOffset() {
        // Floored at zero. For example, getHeight 800 and field o 300 give 500, while o 900 gives
        // 0.
        return Math.max(0, getHeight() - ((SideSheetBehavior<?>) this.target).o);
    }

    public boolean shouldHide(View sheet, float yVel) {
        float right = (float) sheet.getRight();
        // Adds yVel scaled by the behavior's field n to the sheet's right edge, then takes the
        // absolute value.
        float abs = Math.abs((yVel * ((SideSheetBehavior<?>) this.target).n) + right);
        ((SideSheetBehavior<?>) this.target).getClass();
        // Only results between -0.5 and 0.5 return false. For example, right 400 with yVel 0 gives
        // 400, so the method returns true, while right 400, yVel -1000 and n 0.4 give 0, so it
        // returns false.
        if (abs > ((float) 0.5f)) {
            return true;
        }
        return false;
    }

    private void initTimeUnit(TimeUnit timeUnit) {
        // A null unit fails this check before any scheduler is built.
        KotlinIntrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        this.target = new TimeoutScheduler(Clocks.DEFAULT, timeUnit);
    }

    public int getHeight() {
        // This is the upper bound that getMaxContentOffset subtracts from.
        return ((SideSheetBehavior<?>) this.target).p;
    }

    // Kind 8 leaves the target unset, kind 9 creates a scheduler in minutes, any other kind a list.
    private void initByKind(int kind) {
        switch (kind) {
            case 9:
                // The check is made against a constant unit, matching what the TimeUnit
                // constructor does with minutes.
                KotlinIntrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
                this.target = new TimeoutScheduler(Clocks.DEFAULT, TimeUnit.MINUTES);
                return;
            // Target stays null here, so any method that dereferences it fails with
            // NullPointerException.
            case 8:
                return;
            default:
                this.target = new ArrayList();
                return;
        }
    }

    // Scheduling delays per priority; VERY_LOW also waits for the device to be idle.
    @Override
    public Object get() {
        // Target must be a Provider whose get returns a Clock. A null clock is rejected only after
        // all three priority configs are built.
        Clock clock = (Clock) ((Provider) target).get();
        HashMap<Priority, SchedulerConfig.ConfigValue> hashMap = new HashMap<>();
        Priority defaultPriority = Priority.DEFAULT;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue.Builder defaultBuilder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue.Builder();
        Set<SchedulerConfig.Flag> emptySet = Collections.emptySet();
        if (emptySet != null) {
            defaultBuilder.flags = emptySet;
            defaultBuilder.a = 30000L;
            defaultBuilder.b = 86400000L;
            // DEFAULT gets an empty flag set.
            hashMap.put(defaultPriority, defaultBuilder.build());
            Priority highestPriority = Priority.HIGHEST;
            com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue.Builder highestBuilder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue.Builder();
            Set<SchedulerConfig.Flag> emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                highestBuilder.flags = emptySet2;
                highestBuilder.a = 1000L;
                highestBuilder.b = 86400000L;
                // HIGHEST also gets an empty flag set, with a smaller first value than DEFAULT and
                // the same second value.
                hashMap.put(highestPriority, highestBuilder.build());
                Priority veryLowPriority = Priority.VERY_LOW;
                com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue.Builder veryLowBuilder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue.Builder();
                Set<SchedulerConfig.Flag> emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    veryLowBuilder.flags = emptySet3;
                    veryLowBuilder.a = 86400000L;
                    veryLowBuilder.b = 86400000L;
                    // VERY_LOW's empty flags are replaced by an unmodifiable set holding only
                    // DEVICE_IDLE.
                    Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(new SchedulerConfig.Flag[]{SchedulerConfig.Flag.DEVICE_IDLE})));
                    if (unmodifiableSet != null) {
                        veryLowBuilder.flags = unmodifiableSet;
                        hashMap.put(veryLowPriority, veryLowBuilder.build());
                        if (clock == null) {
                            throw new NullPointerException("missing required property: clock");
                        } else if (hashMap.keySet().size() < Priority.values().length) {
                            throw new IllegalStateException("Not all priorities have been configured");
                        } else {
                            new HashMap();
                            // Builds the config from the clock and the per-priority map.
                            return new com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig(clock, hashMap);
                        }
                    } else {
                        throw new NullPointerException("Null flags");
                    }
                } else {
                    throw new NullPointerException("Null flags");
                }
            } else {
                throw new NullPointerException("Null flags");
            }
        } else {
            throw new NullPointerException("Null flags");
        }
    }
}
