package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.workmanager.ScanMediaWorker;

import java.util.ArrayList;

import k2.m0_2;

import t2.c_2;

public final class AppLifecycleObserver implements m_2 {

    @u_2(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
    }

    @u_2(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        Object lock = m0_2.m;
        m0_2 workManager;
        // Both instances are read under the shared lock, so this read does not race with
        // WorkManager initialisation.
        synchronized (lock) {
            workManager = m0_2.k;
            if (workManager == null) {
                workManager = m0_2.l;
            }
        }
        // Throws rather than skipping, so a missing WorkManager setup shows up as soon as the app
        // goes to the background.
        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        s_2<ArrayList<MusicItem>> mediaLiveData = ScanMediaWorker.mediaLiveData;

        // The work is handed to WorkManager's task executor instead of running on the lifecycle
        // callback thread.
        workManager.d.d(new c_2(workManager));
    }
}
