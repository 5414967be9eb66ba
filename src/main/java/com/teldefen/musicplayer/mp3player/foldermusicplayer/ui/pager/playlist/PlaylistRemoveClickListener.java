package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist;

import android.content.DialogInterface;

import androidx.fragment.app.o;

import cd.g_2;

import kd.c0_2;

import o8.a_2;

import y3.b_2;

/**
 * Handles the confirm button of a remove-playlist dialog: it closes the dialog, then removes the
 * playlist asynchronously.
 */
public final class PlaylistRemoveClickListener implements DialogInterface.OnClickListener {
    public final b_2 playlistItem;
    public final o host;
    public final PlaylistFragment fragment;

    public PlaylistRemoveClickListener(PlaylistFragment playlistFragment, o host, b_2 playlistItem) {
        this.fragment = playlistFragment;
        this.host = host;
        this.playlistItem = playlistItem;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        // The dialog is closed before removal starts, so it does not stay open while the coroutine
        // runs.
        if (it != null) {
            it.dismiss();
        }
        PlaylistFragment fragment = this.fragment;
        int position = PlaylistFragment.DEFAULT_POSITION;

        PlaylistViewModel model = fragment.getPlaylistViewModel();
        o host = this.host;
        g_2.e(host, "it");
        b_2 fItem = this.playlistItem;
        g_2.f(fItem, "fItem");
        // Removal runs in the view model's scope, so it continues if the fragment is recreated and
        // stops when the view model is cleared.
        kotlinx.coroutines.b_2.b(a_2.G(model), c0_2.b, new PlaylistViewModel$removePlaylist$1$1(fItem, host, model, null), 2);
    }

}
