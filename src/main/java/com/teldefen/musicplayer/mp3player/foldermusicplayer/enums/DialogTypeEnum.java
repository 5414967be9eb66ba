/*
 * Names nine dialog kinds as constants with no fields or behaviour.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.enums;

public enum DialogTypeEnum {
    PROFILE,
    BACKGROUND,
    DELETE_SONG,
    SAVE_EQUALIZER,
    RESET_ALL_EQUALIZER,
    CANCEL_EQUALIZER,
    NOT_SUPPORT_EQUALIZER,
    PIP_MODE,
    RESET_ALL_SETTING
}
