/*
 * Names five adapter kinds as enum constants, one per adapter use.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs;

public enum TypeAdapterEnum {
    SONG_ADAPTER,
    BACKGROUND_ADAPTER,
    PLAYER_ADAPTER,
    MP3_RINGTONE_CUTTER_ADAPTER,
    VIDEO_ADAPTER
}
