/*
 * Copies values held by the Firebase Remote Config instance into local preferences, some of them
 * under renamed keys, and then checks a remote force-update flag. When the flag is set and the
 * remote version string differs from the installed version name with its letters and hyphens
 * stripped, the listener receives the remote store URL. No fetch happens here; syncRemoteConfig
 * reads whatever values the instance currently holds.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import kotlin.text.Regex;

import intrinsics.KotlinIntrinsics;
import prefs.PreferenceStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigFetcher {
    public static final class RemoteConfigSyncer {
        public final Context context;
        /**
         * Optional force-update listener, read once when a sync starts; null means a required
         * update is detected but not reported.
         */
        public OnUpdateRequiredListener state;

        public RemoteConfigSyncer(Context context) {
            KotlinIntrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        public final void syncRemoteConfig() {
            Context context = this.context;
            OnUpdateRequiredListener onUpdateRequiredListener = this.state;
            KotlinIntrinsics.checkNotNullParameter(context, "context");
            String simpleName = RemoteConfigFetcher.class.getSimpleName();
            FirebaseRemoteConfig firebase = FirebaseRemoteConfig.getInstance();
            KotlinIntrinsics.checkNotNullExpressionValue(firebase, "getInstance()");
            // Local keys differ from the remote ones here, for the search flag and for the
            // interval, so readers must use the local names.
            PreferenceStore.putString(context, "alrerel_data_v3_api_key", firebase.getString("key_alrerel_data_v3_api"));
            PreferenceStore.putBoolean(context, "enable_alrerel_data_search_option", firebase.getBoolean("enable_alrerel_search_option"));
            PreferenceStore.putString(context, "alrerel_banned_country_locale", firebase.getString("alrerel_banned_country_locale"));
            long activityCode = firebase.getLong("enable_interestials_ads_on_activity_code");
            PreferenceStore.getEditor(context).putLong("enable_interestials_ads_on_activity_code", activityCode).apply();
            long interwal = firebase.getLong("interestials_ads_interwal_time_in_milliseconds");
            PreferenceStore.getEditor(context).putLong("interestials_ads_interwal", interwal).apply();
            boolean forceUpdate = firebase.getBoolean("force_update_required");
            if (forceUpdate) {
                String currentVersion = firebase.getString("force_update_current_version");
                String versionName = "";
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    KotlinIntrinsics.checkNotNullExpressionValue(versionName, "context.packageManager\n \u2026ckageName, 0).versionName");
                    // Letters and hyphens are removed before the comparison, so 2.4.1-beta becomes
                    // 2.4.1.
                    versionName = new Regex("[a-zA-Z]|-").replace(versionName, "");
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package is not found, the message is logged under the class's simple
                    // name and the comparison runs with the default version name.
                    AppUtils appUtils = AppUtils.INSTANCE;
                    String name = String.valueOf(e.getMessage());
                    appUtils.getClass();
                    AppUtils.logDebug(simpleName, name);
                }
                String stringFirebase = firebase.getString("force_update_store_url");
                // TextUtils.equals is an exact string match, so any difference, older or newer,
                // fires the listener on the calling thread.
                if (!TextUtils.equals(currentVersion, versionName) && onUpdateRequiredListener != null) {
                    onUpdateRequiredListener.onUpdateRequired(stringFirebase);
                }
            }
        }
    }

    public interface OnUpdateRequiredListener {
        void onUpdateRequired(String str);
    }
}
