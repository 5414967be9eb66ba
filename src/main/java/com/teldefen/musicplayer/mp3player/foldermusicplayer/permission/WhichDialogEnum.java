/*
 * Names two dialog choices as plain constants.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.permission;

public enum WhichDialogEnum {
    DIALOG_ONE,DIALOG_TWO
}
