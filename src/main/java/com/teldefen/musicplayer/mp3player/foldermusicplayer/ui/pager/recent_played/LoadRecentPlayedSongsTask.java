package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_played;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body of RecentPlayedViewModel.getAllSongs: loads the recently played songs (RecentPlayedSongsLoader.kt).
 */
final class LoadRecentPlayedSongsTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MainActivity mainActivity;
    private final RecentPlayedViewModel viewModel;

    /**
     * The completion continuation is not stored; invoke uses the continuation given at call time.
     */
    LoadRecentPlayedSongsTask(MainActivity mainActivity, RecentPlayedViewModel viewModel, Continuation<? super Unit> completion) {
        this.mainActivity = mainActivity;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returned as is, since a suspending loader may answer with the suspension marker instead
        // of a result.
        return RecentPlayedSongsLoaderKt.loadRecentPlayedSongs(mainActivity, viewModel, continuation);
    }
}
