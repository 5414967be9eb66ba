package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_added;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body of RecentAddedViewModel.getAllSongs: loads the recently added songs.
 */
final class LoadRecentAddedSongsTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MainActivity mainActivity;
    private final RecentAddedViewModel viewModel;

    /**
     * The completion continuation is accepted only to match the other task constructors and is not
     * kept.
     */
    LoadRecentAddedSongsTask(MainActivity mainActivity, RecentAddedViewModel viewModel, Continuation<? super Unit> completion) {
        this.mainActivity = mainActivity;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The loader runs to the end right here and the continuation is never used, so this body
        // never suspends and always finishes with Unit.
        new RecentAddedViewModelGetAllSongs(mainActivity, viewModel).invoke();
        return Unit.INSTANCE;
    }
}
