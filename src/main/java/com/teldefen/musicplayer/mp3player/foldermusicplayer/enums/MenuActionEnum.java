/*
 * Names nine song menu actions as plain constants.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.enums;

public enum MenuActionEnum {
    FAVORITE,
    ADD_TO_PLAYLIST,
    REMOVE_FROM_PLAYLIST,
    PLAY_NEXT,
    ADD_TO_QUEUE,
    SHARE,
    DELETE,
    RING_CUTTER,
    MP3_CUTTER
}
