/*
 * Sets up process-wide state at startup: a process lifecycle observer, a background media scan
 * when storage permission is granted, and Firebase Remote Config. Remote Config starts from local
 * defaults, then fetches, activates and runs RemoteConfigSyncer, and each step waits for the one
 * before it. enqueueMediaScan sits in the companion, so any Context can trigger it.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.teldefen.musicplayer.mp3player.foldermusicplayer.workmanager.ScanMediaWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.media.RemoteConfigFetcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import permissions.PermissionHelper
import prefs.PreferenceStore

class AppApplication : Application() {
    /**
     * This resolves to the simple name of the framework Application class, not of this subclass.
     */
    private val tag = Application::class.simpleName


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so MultiDex is ready before startup code loads
        // more classes.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(AppLifecycleObserver())

        enqueueMediaScan(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

           var firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Until a fetched config is activated, getters for these keys return these values.
        val defaultValues = hashMapOf<String, Any> (
            // default value for key  "force_update_required"
            "force_update_required" to false,

            // default value for key  "force_update_current_version"
            "force_update_current_version" to "1.0.0",

            // default value for key  "force_update_store_url" (google play)
            "force_update_store_url" to "https://play.google.com",

            "key_alrerel_data_v3_api" to "",

            "enable_alrerel_search_option" to false,

            "enable_interestials_ads_on_activity_code" to 0L,

            "interestials_ads_interwal_time_in_milliseconds" to 0
        )

        // which key and values to be set in the map to get default values
        firebaseRemoteConfig.setDefaultsAsync(defaultValues)

        firebaseRemoteConfig.fetch()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    AppUtils.logDebug(tag.toString(), "remote config is fetched.")
                    // The sync runs when activation completes, whether or not activation
                    // succeeded; a failed fetch skips both.
                    firebaseRemoteConfig.activate().addOnCompleteListener {
                        RemoteConfigFetcher.RemoteConfigSyncer(this).syncRemoteConfig()
                    }
                }
            }
    }

    companion object {
        fun enqueueMediaScan(context: Context) {


            // Without storage permission, neither the preference defaults nor the scan happen.
            if (PermissionHelper.hasPermissions(context, PermissionHelper.storagePermissions())) {

                if(!PreferenceStore.isInitialized(context)){
                    AppUtils.initializeDefaults(context)
                }
                val builder = OneTimeWorkRequest.Builder(ScanMediaWorker::class.java)

                // This runs on the calling thread before the worker is enqueued.
                ScanMediaWorker.preloadItems()
                val request = builder.build()


                // This is a plain enqueue, not unique work, so each call adds another scan
                // request.
                WorkManager.getInstance(context).enqueue(request)
            }
        }
    }
}
