/*
 * Names eight list-refresh kinds as plain constants.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.enums;

public enum FragmentUpdateEnum {
    SCAN,
    SORTING,
    LIST_GRID,
    UPDATE,
    DELETE,
    UPDATE_WITH_SCROLL,
    SEARCH,
    PAGER_SWAP
}
