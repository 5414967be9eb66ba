/*
 * Names two click actions as plain constants.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.enums;

public enum FolderAlbumPlayLIstClickEnum {
    OPEN_FOLDER,
    DELETE_PLAY_LIST
}
