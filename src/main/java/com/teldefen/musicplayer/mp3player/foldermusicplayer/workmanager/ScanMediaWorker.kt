/*
 * Scans the device media store for audio and video rows at least one second long, builds a
 * MusicItem for each, saves the lists to the local database and publishes them through two shared
 * LiveData lists. doWork runs the audio scan before the video scan. Both scans name folders
 * through getFolder, which records names in folderNames, so video folder names are checked against
 * the names audio already claimed. Audio items first pick up user fields (favorite flag, last play
 * time, playlist name, video flag, row count) from a backup or from the database, matched by real
 * path. Folder labels come from getFolderNameFromPath, which shortens common storage roots and
 * gives a parent-qualified name when two locations share a folder name.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.workmanager

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.repository.AppRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.SaveMediaUtils
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import prefs.PreferenceStore

/**
 * Runs as a WorkManager coroutine worker, so doWork is called off the main thread, and the scans
 * block that thread with runBlocking at several points.
 */
class ScanMediaWorker(private val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    private val TAG = ScanMediaWorker::class.java.simpleName
    /**
     * Maps a folder name to the last raw data path that claimed it. It is null until readAudioFile
     * replaces it with an empty map; while it is null, getFolder skips the clash check.
     * readVideoFile does not reset it, so the audio entries stay in place during the video scan.
     */
    private var folderNames: HashMap<String, String>? = null
    /**
     * Columns are later looked up by name with getColumnIndexOrThrow, so their order here does not
     * matter, but any column read below must be listed here or that lookup throws.
     */
    private val audioProjection = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.BOOKMARK,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.DATA
    )

    /**
     * Both media tables store duration in milliseconds, so this filter keeps rows whose duration
     * is at least the single argument below.
     */
    private val audioSelection = "${MediaStore.Video.Media.DURATION} >= ?"
    /**
     * Converting 1 second to milliseconds gives 1000, so the argument is the string "1000" and
     * clips shorter than one second are left out.
     */
    private val audioSelectionArgs = arrayOf(
        TimeUnit.MILLISECONDS.convert(
            1,
            TimeUnit.SECONDS
        ).toString()
    )

    /**
     * Unlike the audio list, this has no album id column; video items are built with an empty
     * album id instead.
     */
    private val videoProjection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.ALBUM,
        MediaStore.Video.Media.ARTIST,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.TITLE,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.BOOKMARK,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DATA
    )

    /**
     * Same one second floor as audio: the argument below also works out to "1000".
     */
    private val videoSelection = "${MediaStore.Video.Media.DURATION} >= ?"
    private val videoSelectionArgs = arrayOf(
        TimeUnit.MILLISECONDS.convert(
            1,
            TimeUnit.SECONDS
        ).toString()
    )

    /**
     * Success needs both scans to return without throwing. readAudioFile catches its own
     * exceptions, so in practice only a failure in the video scan reaches the catch and yields
     * Result.failure().
     */
    override suspend fun doWork(): Result {
        return try {
            readAudioFile()
            readVideoFile()
            Result.success()
        } catch (ex: Exception) {
            AppUtils.logDebug(TAG, " scan media using work manager failed is = ${ex.message}")
            Result.failure()
        }
    }

    /**
     * Picks one source of saved user data and merges it into allSongs through updateBackup. The
     * first source that holds items wins: the backup read on the first run, then the DAO list,
     * then a fresh backup read. A null allSongs makes every branch yield null.
     */
    private suspend fun doUpdateSongsByPreviousSongs(allSongs: ArrayList<MusicItem>?): ArrayList<MusicItem>? {
        val result: Deferred<ArrayList<MusicItem>?> = CoroutineScope(Dispatchers.IO).async {
            var backupSongs: List<MusicItem>? = null
            // The flag is set whether or not the backup held items, so this first-run read happens
            // only once; later runs leave backupSongs null and go on to the database list.
            if (!PreferenceStore.contains(context, "is_take_backup")) {
                backupSongs = SaveMediaUtils.readBackup(context)
                if (backupSongs != null && backupSongs.size > 0) {
                    PreferenceStore.putBoolean(context, "is_take_backup", true)
                } else {
                    PreferenceStore.putBoolean(context, "is_take_backup", true)
                }
            }
            // A null database throws here; readAudioFile catches it, and that audio scan is then
            // neither saved nor posted.
            val database = AppDatabase.getDataBase(context.applicationContext)!!
            val favSongs = database.musicDao().getFavRecentPlayPlaylistMusicItem()
            when {
                backupSongs != null && backupSongs.size > 0 -> {
                    allSongs?.let {
                        updateBackup(backupSongs as ArrayList<MusicItem>, allSongs)
                    }
                }
                favSongs != null && favSongs.size > 0 -> {
                    allSongs?.let {
                        updateBackup(favSongs as ArrayList<MusicItem>, allSongs)
                    }
                }
                else -> {
                    // Reached on runs after the first, or when the first read was empty and the
                    // DAO list is empty too; here the backup file is read again as a last source.
                    val readBackup: List<MusicItem>? = SaveMediaUtils.readBackup(context)
                    if (readBackup != null && readBackup.size > 0)
                        allSongs?.let {
                            updateBackup(readBackup as ArrayList<MusicItem>, allSongs)
                        }
                    else null
                }
            }
        }
        // A null result means no source had items or allSongs was null, and the scanned list is
        // returned unchanged.
        return if (result.await() != null) result.getCompleted()
        else allSongs
    }

    /**
     * Copies saved fields onto scanned items whose real paths match and returns a new list holding
     * every scanned item in scan order, matched or not. It returns allSongs unchanged when
     * backupSongs is null or empty or allSongs is empty.
     */
    private suspend fun updateBackup(
        backupSongs: ArrayList<MusicItem>?,
        allSongs: ArrayList<MusicItem>?
    ): ArrayList<MusicItem>? {
        var datas: ArrayList<MusicItem>? = null
        if (backupSongs != null) {
            val async = CoroutineScope(Dispatchers.IO).async {
                if (allSongs != null && allSongs.size > 0) {
                    if (backupSongs.size > 0) {
                        val newDataList: ArrayList<MusicItem> = ArrayList()
                        // Each scanned item is compared with every backup item, so the cost is
                        // scanned count times backup count. When several backup items share a
                        // path, the last one in backupSongs wins. Empty paths on either side never
                        // match.
                        allSongs.forEach { musicItem ->
                            backupSongs.forEach { bakItem ->
                                if (AppUtils.isStringNotEmpty(musicItem.songRealPath) &&
                                    AppUtils.isStringNotEmpty(bakItem.songRealPath) &&
                                    bakItem.songRealPath == musicItem.songRealPath
                                ) {
                                    musicItem.isFavorite = bakItem.isFavorite
                                    musicItem.lastPlayTime = bakItem.lastPlayTime
                                    musicItem.playListName = bakItem.playListName
                                    musicItem.isVideoFile = bakItem.isVideoFile
                                    musicItem.rowCount = bakItem.rowCount
                                    AppUtils.logDebug(
                                        TAG,
                                        " Item is matches and details are title , name , isfav , last play time  and isVideoFile are ${musicItem.title} ${musicItem.playListName}  ${musicItem.isFavorite} ${musicItem.lastPlayTime} ${musicItem.isVideoFile}"
                                    )
                                }
                            }
                            // Added outside the inner loop, so items with no backup match stay in
                            // the list with their scanned values.
                            newDataList.add(musicItem)
                        }
                        newDataList
                    } else null
                } else null
            }
            // The block returns null only for an empty allSongs or empty backup; then the original
            // allSongs is kept.
            datas = if (async.await() != null) async.getCompleted()
            else allSongs
        }
        return if (datas != null) datas
        else allSongs
    }

    private suspend fun readAudioFile() {
        // Folder name tracking starts fresh for each audio scan.
        folderNames = HashMap()
        try {
            val query: Cursor? = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                audioProjection, audioSelection, audioSelectionArgs, null
            )
            // A null cursor skips the whole audio scan: nothing is saved and audioItems keeps its
            // previous value.
            query?.use { cursor ->
                AppUtils.logDebug(TAG, " cursor size is ${cursor.count}")
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
                val albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                val artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)
                val displayNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val dateModifiedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
                val bookmarkColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BOOKMARK)
                val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val dataUriColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val items = ArrayList<MusicItem>()
                // Rows whose data path is null or whose file no longer exists on disk are skipped,
                // so stale media store rows never become items.
                while (cursor.moveToNext()) {
                    val data = cursor.getString(dataUriColumn)
                    val file = data?.let { File(it) }
                    if (file != null && file.exists()) {
                        // Get values of columns for a given audio.
                        val id = cursor.getLong(idColumn)
                        val albumId = cursor.getLong(albumIdColumn)
                        val album = cursor.getString(albumColumn)
                        val artist = cursor.getString(artistColumn)
                        val dateAdded = cursor.getLong(dateAddedColumn)
                        val displayName = cursor.getString(displayNameColumn)
                        val title = cursor.getString(titleColumn)
                        val dateModified = cursor.getLong(dateModifiedColumn)
                        val bookmark = cursor.getLong(bookmarkColumn)
                        val duration = cursor.getLong(durationColumn)
                        val size = cursor.getLong(sizeColumn)

                        val contentUri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id
                        )
                        AppUtils.logDebug(TAG, " song uri is  $contentUri")
                        var albumArtSrc: String? = null
                        lateinit var folderName: String
                        // runBlocking waits for the async block to finish, so folderName is
                        // assigned before the MusicItem below reads it.
                        runBlocking {
                            async {
                                val mediaMetadataRetriever = MediaMetadataRetriever()
                                // A file the retriever cannot open counts as having no embedded
                                // picture instead of aborting the scan.
                                val albumImg = try {
                                    mediaMetadataRetriever.setDataSource(data)
                                    mediaMetadataRetriever.embeddedPicture
                                } catch (ex: Exception) {
                                    null
                                }
                                albumArtSrc = if (albumImg == null) {
                                    null
                                } else {
                                    val albumArtUri =
                                        Uri.parse("content://media/external/audio/albumart")
                                    val uri = ContentUris.withAppendedId(albumArtUri, albumId)
                                    AppUtils.logDebug(TAG, "album img is displayName \n $uri")
                                    uri.toString()
                                }
                                folderName = data.getFolder()
                            }.await()
                        }

                        MusicItem(
                            id,
                            albumId.toString(),
                            album,
                            artist,
                            dateAdded,
                            displayName,
                            title,
                            dateModified,
                            bookmark,
                            duration,
                            size,
                            albumArtSrc,
                            contentUri.toString(),
                            data,
                            folderName,
                            isVideoFile = 0
                        ).also { items.add(it) }.also {
                            // Every audio item gets one of the eleven album_N names as a fallback
                            // picture, chosen at random on each scan.
                            it.defaultAlbumArt = getRandomAlbumName()
                        }
                    }
                }
                // Saved user fields are merged in before saving, so the database write and the
                // posted list both carry them.
                val updatedItemsList = doUpdateSongsByPreviousSongs(items)
                updatedItemsList?.let {
                    runBlocking {
                        AppRepository(context).saveMusicItemInLocalDB(updatedItemsList)
                    }
                    // postValue is used because this runs on a worker thread; observers see the
                    // list after the database save above has finished.
                    audioItems.postValue(updatedItemsList)
                }
            }
        } catch (ex: Exception) {
            // Swallowing the error here lets doWork go on to the video scan even when the audio
            // scan fails.
            AppUtils.logDebug(TAG, "error in save file ${ex.message}")
        }
    }

    /**
     * Resolves the folder name for this path; when the same name was already seen for a
     * different location, the name is qualified with its parent folder.
     */
    private fun String.getFolder(): String {
        // Example of a clash: a folder named Music was claimed by /storage/emulated/0/Music/a.mp3,
        // and the current path is /storage/emulated/0/Download/Music/x.mp3. The text before Music
        // differs, so the qualified name Download/Music is returned.
        var realName = ""
        getFolderNameFromPath(this, isSkip = false).let { nameOfFolder ->
            realName = nameOfFolder
            folderNames?.let { hashMap ->
                if (hashMap.containsKey(nameOfFolder)) {
                    val prevPath = hashMap[nameOfFolder]
                    var isPrvPathChecked = false
                    if (AppUtils.isStringNotEmpty(nameOfFolder) &&
                        AppUtils.isStringNotEmpty(prevPath) &&
                        AppUtils.isStringNotEmpty(this)
                    ) {
                        // Splitting both raw paths on the folder name and comparing the first
                        // piece tells whether they sit under the same prefix, which is taken as
                        // the same folder.
                        var prvArr: List<String>? = prevPath?.split(nameOfFolder)
                        val presentArr: List<String> = this.split(nameOfFolder)
                        if (prvArr?.size ?: 0 > 0 && presentArr.size > 0 && prvArr?.get(0) == presentArr[0]) {
                            isPrvPathChecked = true
                        }
                    }
                    if (!isPrvPathChecked) {
                        AppUtils.logDebug(TAG, "folder already exist  $nameOfFolder  $this")
                        // On a clash the returned name is built from this path in
                        // "parent/folder" form, e.g. "sdcard/Music". The map entry is left
                        // unchanged.
                        getFolderNameFromPath(this, isSkip = true).also { newName ->
                            realName = newName
                            AppUtils.logDebug(TAG, "folder already exist new  $newName  $this")
                        }
                    } else {
                        // Same location: the entry now points at the newest path and the plain
                        // name is kept.
                        hashMap[nameOfFolder] = this
                        realName = nameOfFolder
                    }
                } else {
                    hashMap[nameOfFolder] = this
                    realName = nameOfFolder
                }
            }
        }
        // An empty name, such as one from a path without a slash, is stored as the folder
        // "default".
        realName =
            if (AppUtils.isStringNotEmpty(realName)) realName
            else "default"
        return realName
    }

    /**
     * Unlike the audio scan, this has no try/catch, so a failure here makes doWork return failure.
     * Rows are not checked for an existing file, and no backup merge is done.
     */
    private suspend fun readVideoFile() {
        val query: Cursor? = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection,
            videoSelection, videoSelectionArgs, null
        )
        // A null cursor skips the video scan, leaving videoItems unchanged.
        query?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM)
            val artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST)
            val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)
            val displayNameColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
            val dateModifiedColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
            val bookmarkColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BOOKMARK)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
            val dataUriColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val items = ArrayList<MusicItem>()
            while (cursor.moveToNext()) {
                // Get values of columns for a given video.
                val id = cursor.getLong(idColumn)
                val album = cursor.getString(albumColumn)
                val artist = cursor.getString(artistColumn)
                val dateAdded = cursor.getLong(dateAddedColumn)
                val displayName = cursor.getString(displayNameColumn)
                val title = cursor.getString(titleColumn)
                val dateModified = cursor.getLong(dateModifiedColumn)
                val bookmark = cursor.getLong(bookmarkColumn)
                val duration = cursor.getLong(durationColumn)
                val size = cursor.getLong(sizeColumn)
                val data = cursor.getString(dataUriColumn)

                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                )
                AppUtils.logDebug(TAG, " song uri is  $contentUri")
                // Runs after the audio scan, so a video folder whose name audio already claimed
                // from a different location gets the parent-qualified name.
                val folderName = runBlocking {
                    async {
                        data.getFolder()
                    }.await()
                }

                // The data path fills both the album art and real path slots, so a video's art
                // source is the video file itself.
                MusicItem(
                    id,
                    "",
                    album,
                    artist,
                    dateAdded,
                    displayName,
                    title,
                    dateModified,
                    bookmark,
                    duration,
                    size,
                    "${data}",
                    contentUri.toString(),
                    "${data}",
                    folderName,
                    isVideoFile = 1
                ).also {
                    items.add(it)
                }
            }
            // The save has finished before the list is posted, so observers of videoItems see what
            // the database already holds.
            runBlocking {
                async {
                    AppRepository(context).saveVideoItemInLocalDB(items)
                }.await()
            }
            videoItems.postValue(items)
        }
    }

    companion object {
        /**
         * Shared by every worker run and its observers. Each starts as an empty list and is
         * replaced by the latest scan's list, not appended to.
         */
        val audioItems = MutableLiveData<ArrayList<MusicItem>>(ArrayList())
        val videoItems = MutableLiveData<ArrayList<MusicItem>>(ArrayList())

        /**
         * Called on the main thread before the first scan is queued. Its only work is the first
         * touch of this companion, which creates the lists above there, not on the worker thread.
         */
        fun preloadItems() {}

        /**
         * Maps common storage roots to short names and returns the parent folder of the path,
         * or "grandparent/parent" when [isSkip] is set.
         */
        fun getFolderNameFromPath(path: String?, isSkip: Boolean): String {
            // Example: /storage/emulated/0/Music/a.mp3 becomes /sdcard/Music/a.mp3 and splits into
            // four parts (blank, sdcard, Music, a.mp3). The plain result is Music; with isSkip it
            // is sdcard/Music.
            var name = ""
            if (path != null && AppUtils.isStringNotEmpty(path)) {
                var file = path
                // Only the first matching root in this order is replaced, and replace changes
                // every occurrence of that root text in the path.
                file =
                    if (file.contains("storage/emulated/0"))
                        file.replace("storage/emulated/0", "sdcard")
                    else if (file.contains("storage/emulated/1"))
                        file.replace("storage/emulated/1", "sdcard2")
                    else if (file.contains("storage/sdcard0"))
                        file.replace("storage/sdcard0", "sdcard")
                    else if (file.contains("storage/sdcard1"))
                        file.replace("storage/sdcard1", "sdcard2")
                    else file
                // A path with no slash leaves name empty, which getFolder then turns into
                // "default".
                if (file.contains("/")) {
                    val str = file.split("/")
                    val i = str.size
                    when {
                        i == 0 -> name = file
                        i != 1 -> {
                            // Two parts means a single slash, e.g. Music/a.mp3 gives Music; isSkip
                            // has no effect here.
                            if (i == 2) name = str[i - 2]
                            else {
                                name =
                                    if (isSkip) {
                                        str[i - 3] + "/" + str[i - 2]
                                    } else
                                        str[i - 2]
                            }
                        }
                        else -> name = str[i - 1]
                    }
                }
            }
            return name
        }

        /**
         * Picks from 1 to 11 inclusive with equal odds, so each of the eleven names is equally
         * likely; 1 falls to the else branch.
         */
        fun getRandomAlbumName(): String = when ((1..11).random()) {
            2 -> "album_2"
            3 -> "album_3"
            4 -> "album_4"
            5 -> "album_5"
            6 -> "album_6"
            7 -> "album_7"
            8 -> "album_8"
            9 -> "album_9"
            10 -> "album_10"
            11 -> "album_11"
            else -> "album_1"
        }
    }
}
