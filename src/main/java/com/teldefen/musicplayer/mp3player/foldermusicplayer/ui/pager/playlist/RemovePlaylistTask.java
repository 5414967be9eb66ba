package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist;

import androidx.fragment.app.FragmentActivity;

import model.FolderItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body started by PlaylistRemoveClickListener: removes one playlist (PlaylistViewModelRemovePlaylist.kt).
 */
final class RemovePlaylistTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final FolderItem folderItem;
    private final FragmentActivity activity;
    private final PlaylistViewModel viewModel;

    /**
     * The completion continuation is not stored; only the continuation passed to invoke reaches
     * the removal.
     */
    RemovePlaylistTask(FolderItem folderItem, FragmentActivity activity, PlaylistViewModel viewModel, Continuation<? super Unit> completion) {
        this.folderItem = folderItem;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The view model comes first here, not in the constructor's order, so keep the argument
        // order in step with the removal function's signature.
        return PlaylistViewModelRemovePlaylistKt.removePlaylist(viewModel, folderItem, activity, continuation);
    }
}
