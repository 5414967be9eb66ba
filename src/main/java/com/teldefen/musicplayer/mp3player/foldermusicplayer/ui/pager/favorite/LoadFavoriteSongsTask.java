package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.favorite;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body of FavoriteViewModel.getAllSongs: loads the favourite songs (LoadAllFavoriteSongs.kt).
 */
final class LoadFavoriteSongsTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MainActivity mainActivity;
    private final FavoriteViewModel viewModel;

    /**
     * The completion continuation is taken but not kept; invoke works only with the continuation
     * it is handed.
     */
    LoadFavoriteSongsTask(MainActivity mainActivity, FavoriteViewModel viewModel, Continuation<? super Unit> completion) {
        this.mainActivity = mainActivity;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The loader's result is returned unchanged, because a suspending call may hand back the
        // suspension marker rather than a finished value.
        return LoadAllFavoriteSongsKt.loadAllFavoriteSongs(mainActivity, viewModel, continuation);
    }
}
