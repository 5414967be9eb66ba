package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.work.WorkManager;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.workmanager.ScanMediaWorker;

import java.util.ArrayList;

public final class AppLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        // WorkManager.getInstance reads its instance under WorkManager's own lock, so this read
        // does not race with WorkManager initialisation. It throws rather than skipping, so a
        // missing WorkManager setup shows up as soon as the app goes to the background.
        WorkManager workManager = WorkManager.getInstance();
        MutableLiveData<ArrayList<MusicItem>> mediaLiveData = ScanMediaWorker.Companion.getAudioItems();

        // Finished work is pruned on WorkManager's task executor instead of on the lifecycle
        // callback thread.
        workManager.pruneWork();
    }
}
