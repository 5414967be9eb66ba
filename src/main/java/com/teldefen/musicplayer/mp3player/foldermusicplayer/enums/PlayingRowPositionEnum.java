/*
 * Names eight row update kinds as plain constants.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.enums;

public enum PlayingRowPositionEnum {
    PLAY,PAUSE,NEXT,UPDATE,FAVORITE,DELETE,RECENT_PLAY,OTHER
}
