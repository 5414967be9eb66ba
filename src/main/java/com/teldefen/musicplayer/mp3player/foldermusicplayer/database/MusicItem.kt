package com.teldefen.musicplayer.mp3player.foldermusicplayer.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One scanned audio or video file. Audio and video ids come from two MediaStore tables and may
 * be equal, so the row key is the content uri, which holds the table and the id.
 */
@Entity(tableName = "music_item")
class MusicItem(
    var id: Long,
    var albumId: String?,
    var album: String?,
    var artist: String?,
    var dateAdded: Long?,
    var displayName: String?,
    var title: String?,
    var dateModified: Long?,
    var bookmark: Long?,
    var duration: Long?,
    var size: Long?,
    var albumImgUri: String?,
    @PrimaryKey var songUri: String,
    var songRealPath: String?,
    var folderName: String,
    var isVideoFile: Int = 0,
    var isFavorite: Int = 0,
    var lastPlayTime: Long? = 0L,
    var playListName: String? = null,
    var rowCount: Int = 0,
    var defaultAlbumArt: String? = null
)
