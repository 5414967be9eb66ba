/*
 * Removes a playlist when its dialog is clicked. The fragment, host activity and playlist item are
 * captured at construction, and onClick closes the dialog, then starts RemovePlaylistTask on the
 * IO dispatcher.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import model.FolderItem;

public final class PlaylistRemoveClickListener implements DialogInterface.OnClickListener {
    public final FolderItem playlistItem;
    public final FragmentActivity host;
    public final PlaylistFragment fragment;

    public PlaylistRemoveClickListener(PlaylistFragment playlistFragment, FragmentActivity host, FolderItem playlistItem) {
        this.fragment = playlistFragment;
        this.host = host;
        this.playlistItem = playlistItem;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        if (it != null) {
            // The dialog is closed before the removal starts; a null dialog is skipped rather than
            // failing.
            it.dismiss();
        }
        PlaylistFragment fragment = this.fragment;
        int position = PlaylistFragment.DEFAULT_POSITION;

        PlaylistViewModel model = fragment.getPlaylistViewModel();
        FragmentActivity host = this.host;
        Intrinsics.checkNotNullExpressionValue(host, "it");
        FolderItem fItem = this.playlistItem;
        Intrinsics.checkNotNullParameter(fItem, "fItem");
        // Launching in the view model's scope, not the fragment's, lets the removal outlive the
        // dialog and a configuration change until the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemovePlaylistTask(fItem, host, model, null));
    }

}
