/*
 * Names seven playback states as plain constants.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.enums;

public enum MusicPlayEnum {
    PLAYING,STOP,PAUSED,ENDED,CANCEL,OTHER,ERROR
}
