/*
 * Loads the full song list. getAllSongs checks mainActivityViewModel, then starts
 * SongsViewModel$getAllSongs$1$1 with the activity, that shared view model and this one through
 * b_2.b. songsLiveData and allSongs start empty.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.s_2;

import cd.g_2;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.MainActivityViewModel;

import java.util.ArrayList;

import kd.c0_2;

import kotlinx.coroutines.b_2;

import o8.a_2;

public final class SongsViewModel extends e0_2 {
    public s_2<ArrayList<MusicItem>> songsLiveData = new s_2<>();
    public ArrayList<MusicItem> allSongs = new ArrayList<>();

    public final void getAllSongs(MainActivity mainActivity, MainActivityViewModel mainActivityViewModel) {
        g_2.f(mainActivityViewModel, "mainActivityViewModel");
        // Each call starts a new task, and the call returns without waiting for it.
        b_2.b(a_2.G(this), c0_2.b, new SongsViewModel$getAllSongs$1$1(mainActivity, mainActivityViewModel, this, null), 2);
    }
}
