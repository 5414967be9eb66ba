package com.teldefen.musicplayer.mp3player.foldermusicplayer.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import model.FolderItem;

/**
 * Queries on music_item. Audio rows have isVideoFile = 0, video rows 1. Lists come back as
 * ArrayList (Room builds them so), which callers rely on when they cast.
 */
@Dao
public interface MusicDao {

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0")
    LiveData<List<MusicItem>> getMusicItem();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0")
    List<MusicItem> getMusicItemWithoutObserve();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0 AND lastPlayTime > 0 ORDER BY lastPlayTime DESC")
    LiveData<List<MusicItem>> getRecentPlayed();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0 AND lastPlayTime > 0 ORDER BY lastPlayTime DESC")
    List<MusicItem> getRecentPlayedWithoutObserver();

    @Query("SELECT EXISTS(SELECT 1 FROM music_item WHERE isVideoFile = 0 AND lastPlayTime > 0)")
    boolean isRecentPlayedExist();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0 ORDER BY dateAdded DESC")
    LiveData<List<MusicItem>> getRecentAdded();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0 ORDER BY dateAdded DESC")
    List<MusicItem> getRecentAddedWithoutObserver();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0 AND isFavorite = 1")
    LiveData<List<MusicItem>> getFavoriteSongs();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0 AND isFavorite = 1")
    List<MusicItem> getFavoriteSongsWithoutObserver();

    @Query("SELECT * FROM music_item WHERE songUri = :songUri AND isFavorite = 1")
    List<MusicItem> isFavorite(String songUri);

    // One row per playlist name; name and playlistName both hold it (the list opens by name,
    // removal goes by playlistName), subtitle the song count.
    @Query("SELECT playListName AS name, playListName AS playlistName, playListName AS path, COUNT(*) AS subtitle"
            + " FROM music_item WHERE playListName IS NOT NULL AND playListName != ''"
            + " GROUP BY playListName ORDER BY playListName")
    LiveData<List<FolderItem>> getPlaylistNameList();

    @Query("SELECT playListName AS name, playListName AS playlistName, playListName AS path, COUNT(*) AS subtitle"
            + " FROM music_item WHERE playListName IS NOT NULL AND playListName != ''"
            + " GROUP BY playListName ORDER BY playListName")
    List<FolderItem> getPlaylistNameListWithoutObserver();

    @Query("SELECT * FROM music_item WHERE playListName = :playlistName")
    List<MusicItem> getPlaylistSongsWithoutObserver(String playlistName);

    @Query("UPDATE music_item SET playListName = '' WHERE playListName = :playlistName")
    void removePlaylist(String playlistName);

    // Folders open by path, which holds the stored folderName.
    @Query("SELECT folderName AS name, folderName, folderName AS path, COUNT(*) AS subtitle"
            + " FROM music_item WHERE isVideoFile = 0 GROUP BY folderName ORDER BY folderName")
    List<FolderItem> getFoldersItemWithoutObserver();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0 AND folderName = :folderName")
    List<MusicItem> getFolderSongsWithoutObserver(String folderName);

    // Albums open by name, which holds the album.
    @Query("SELECT album AS name, album AS path, artist AS description, COUNT(*) AS subtitle"
            + " FROM music_item WHERE isVideoFile = 0 GROUP BY album ORDER BY album")
    List<FolderItem> getAlbumsItemWithoutObserver();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 0 AND album = :album")
    List<MusicItem> getAlbumSongsWithoutObserver(String album);

    @Query("SELECT folderName AS name, folderName AS title, folderName, folderName AS path, COUNT(*) AS subtitle"
            + " FROM music_item WHERE isVideoFile = 1 GROUP BY folderName ORDER BY folderName")
    List<FolderItem> getVideoFoldersItemWithoutObserver();

    @Query("SELECT * FROM music_item WHERE isVideoFile = 1 AND folderName = :folderName")
    List<MusicItem> getVideoFolderSongsWithoutObserver(String folderName);

    // What a rescan or the backup file must keep: favourites, recent plays and playlist members.
    @Query("SELECT * FROM music_item WHERE isFavorite = 1 OR lastPlayTime > 0"
            + " OR (playListName IS NOT NULL AND playListName != '')")
    List<MusicItem> getFavRecentPlayPlaylistMusicItem();

    @Update
    void updateMusicItem(MusicItem musicItem);

    @Query("UPDATE music_item SET lastPlayTime = :lastPlayTime WHERE songUri = :songUri")
    void updateRecentPlay(long lastPlayTime, String songUri);

    @Query("UPDATE music_item SET isFavorite = :isFavorite WHERE songUri = :songUri")
    void updateFavorite(int isFavorite, String songUri);

    @Query("UPDATE music_item SET playListName = :playListName WHERE songUri = :songUri")
    void updatePlaylistName(String playListName, String songUri);

    @Delete
    void deleteMusicItem(MusicItem musicItem);

    @Query("DELETE FROM music_item WHERE isVideoFile = 0")
    void deleteMusicItem();

    @Query("DELETE FROM music_item WHERE isVideoFile = 1")
    void deleteVideoItem();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAllMusicItem(List<MusicItem> musicItems);
}
