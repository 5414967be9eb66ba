package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * Pairs a display name with a Drawable icon; both fields are set by the constructor and stay
 * publicly writable.
 */
public class SaveFileListModel implements Serializable {
    public String name;
    public Drawable icon;

    public SaveFileListModel(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
