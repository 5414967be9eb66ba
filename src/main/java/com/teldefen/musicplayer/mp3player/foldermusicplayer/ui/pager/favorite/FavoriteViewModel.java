package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.favorite;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.s_2;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import java.util.ArrayList;

import kd.c0_2;

import kotlinx.coroutines.b_2;

import o8.a_2;

/**
 * Loads the favourite songs in a coroutine bound to this view model, so the work stops when the
 * view model is cleared.
 */
public final class FavoriteViewModel extends e0_2 {

    public s_2<ArrayList<MusicItem>> songsLiveData = new s_2<>();
    public ArrayList<MusicItem> allSongs = new ArrayList<>();

    public final void getAllSongs(MainActivity mainActivity) {
        // Loading runs on the dispatcher c0_2.b rather than the caller's thread; results reach the
        // UI through songsLiveData.
        b_2.b(a_2.G(this), c0_2.b, new FavoriteViewModel$getAllSongs$1$1(mainActivity, this, null), 2);
    }
}
