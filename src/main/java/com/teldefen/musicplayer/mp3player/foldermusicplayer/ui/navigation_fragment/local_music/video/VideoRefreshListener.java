/*
 * Connects a SwipeRefreshLayout pull to LocalVideoFragment. Each call to i() launches a new
 * LocalVideoFragment$onCreateView$1$1 task for the fragment passed at construction.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cd.g_2;

import kd.v_2;

import kotlinx.coroutines.b_2;

public final class VideoRefreshListener implements SwipeRefreshLayout.f_2 {
    public final LocalVideoFragment fragment;

    public VideoRefreshListener(LocalVideoFragment localVideoFragment) {
        this.fragment = localVideoFragment;
    }

    @Override
    public final void i() {
        LocalVideoFragment fragment = this.fragment;
        int i = LocalVideoFragment.DEFAULT_FLAG;
        g_2.f(fragment, "this$0");
        // The task is given the same fragment, so the refresh acts on the fragment this listener
        // was built for.
        b_2.b(v_2.p(fragment), null, new LocalVideoFragment$onCreateView$1$1(fragment, null), 3);
    }
}
