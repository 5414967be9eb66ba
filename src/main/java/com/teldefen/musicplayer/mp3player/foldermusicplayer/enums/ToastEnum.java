/*
 * Names two toast lengths as plain constants.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.enums;

public enum ToastEnum {
    LONG,SHORT
}
