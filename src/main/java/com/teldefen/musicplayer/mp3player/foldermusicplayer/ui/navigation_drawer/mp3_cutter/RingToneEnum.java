package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter;

/**
 * Selects which of the two ringtone actions to perform.
 */
public enum RingToneEnum {
    SET_RINGTONE_TONE,ASSIGN_RINGTONE_AS
}
