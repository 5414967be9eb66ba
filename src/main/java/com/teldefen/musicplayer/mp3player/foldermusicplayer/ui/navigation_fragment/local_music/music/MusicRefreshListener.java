/*
 * Connects a SwipeRefreshLayout pull to LocalMusicFragment. Each call to i() launches a new
 * LocalMusicFragment$onCreateView$1$1 task for the fragment passed at construction.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cd.g_2;

import kd.v_2;

import kotlinx.coroutines.b_2;

public final class MusicRefreshListener implements SwipeRefreshLayout.f_2 {
    public final LocalMusicFragment fragment;

    public MusicRefreshListener(LocalMusicFragment localMusicFragment) {
        this.fragment = localMusicFragment;
    }

    @Override
    public final void i() {
        LocalMusicFragment fragment = this.fragment;
        int i = LocalMusicFragment.DEFAULT_POSITION;
        g_2.f(fragment, "this$0");
        // The task is given the same fragment, so the refresh acts on the fragment this listener
        // was built for.
        b_2.b(v_2.p(fragment), null, new LocalMusicFragment$onCreateView$1$1(fragment, null), 3);
    }
}
