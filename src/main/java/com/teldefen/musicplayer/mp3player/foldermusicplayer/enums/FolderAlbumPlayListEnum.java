/*
 * Names three list kinds as plain constants.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.enums;

public enum FolderAlbumPlayListEnum {
    FOLDER_ENUM,
    ALBUM_ENUM,
    PLAYLIST_ENUM
}
