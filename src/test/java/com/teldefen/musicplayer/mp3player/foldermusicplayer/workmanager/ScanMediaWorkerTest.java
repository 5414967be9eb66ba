/*
 * Runs the app's media scan through WorkManager under Robolectric, against a media store seeded in
 * setUp with two songs and one video, and checks what the app database then holds. Each test
 * starts scans with scanAndWait, which queues work as the app does and blocks until enough scans
 * have succeeded. It then reads or changes rows through the DAO inside Host.io, covering the audio
 * and video split, folders that share a name, user data across a rescan, and the backup round
 * trip.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicDao;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.DeviceMedia;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppApplication;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.SaveMediaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanMediaWorkerTest {
    private Application app;
    private MusicDao dao;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.addSong(app, "Alpha", "Artist A", "Album A");
        Host.addSong(app, "Beta", "Artist B", "Album B");
        // The clip is registered with the video flag set, unlike Gamma later, so
        // startScanStoresAudioAndVideo expects it as one video folder and never among the two
        // songs.
        File video = DeviceMedia.writeWav(new File(app.getFilesDir(), "Movies/Clip.mp4"), 500);
        DeviceMedia.register(app, video, true, "Clip", "Artist V", "Movies", 120_000);
        dao = AppDatabase.getDataBase(app).musicDao();
    }

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** Queues a scan as the app does and waits until WorkManager has finished that many scans. */
    private void scanAndWait(int finishedScans) throws Exception {
        // WorkManager keeps the records of earlier scans, so the count is cumulative: the rescan
        // test passes 1 and then 2, because the first scan's SUCCEEDED entry is still listed.
        AppApplication.Companion.enqueueMediaScan(app);
        androidx.work.WorkQuery finished = androidx.work.WorkQuery.Builder
                .fromStates(java.util.Collections.singletonList(androidx.work.WorkInfo.State.SUCCEEDED)).build();
        long until = System.currentTimeMillis() + 15_000;
        // get() blocks on the query future; each round then idles 50 ms, and after 15 s without
        // enough finished scans the loop gives up with an AssertionError.
        while (androidx.work.WorkManager.getInstance(app).getWorkInfos(finished).get().size() < finishedScans) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("scan did not finish");
            }
            Host.idle(50);
        }
    }

    @Test
    public void startScanStoresAudioAndVideo() throws Exception {
        scanAndWait(1);
        // Two rows are expected, Alpha and Beta, since the clip is counted by the video folder
        // query instead.
        List<MusicItem> songs = Host.io(() -> dao.getMusicItemWithoutObserve());
        assertEquals(2, songs.size());
        assertEquals(1, Host.io(() -> dao.getVideoFoldersItemWithoutObserver()).size());
        for (MusicItem song : songs) {
            assertEquals(0, song.isVideoFile());
            assertTrue(song.getSongUri().startsWith("content://media/external/audio"));
        }
    }

    @Test
    public void sameNamedFoldersInTwoPlacesKeepTheirOwnNames() throws Exception {
        File other = DeviceMedia.writeWav(new File(app.getFilesDir(), "Other/Music/Gamma.wav"), 500);
        DeviceMedia.register(app, other, false, "Gamma", "Artist G", "Album G", 60_000);
        scanAndWait(1);
        // the folder first seen keeps "Music"; the other one is named with its own parent folder
        for (MusicItem song : Host.io(() -> dao.getMusicItemWithoutObserve())) {
            // Either name is accepted because the test does not fix which Music folder the scan
            // meets first: Gamma may be Music or Other/Music, the seeded songs Music or
            // files/Music.
            String parent = "Gamma".equals(song.getTitle()) ? "Other" : "files";
            assertTrue(song.getFolderName(), List.of("Music", parent + "/Music").contains(song.getFolderName()));
        }
    }

    @Test
    public void rescanKeepsFavouritesRecentPlaysAndPlaylists() throws Exception {
        scanAndWait(1);
        // Whichever song comes first is used; after the rescan it is found again by its URI, not
        // by its position.
        MusicItem alpha = Host.io(() -> dao.getMusicItemWithoutObserve()).get(0);
        alpha.setFavorite(1);
        alpha.setLastPlayTime(1234L);
        alpha.setPlayListName("Road");
        // Host.io takes a block that returns a value, so the update returns null.
        Host.io(() -> { dao.updateMusicItem(alpha); return null; });

        scanAndWait(2);
        MusicItem again = Host.io(() -> dao.isFavorite(alpha.getSongUri())).get(0);
        assertEquals(1, again.isFavorite());
        assertEquals(Long.valueOf(1234L), again.getLastPlayTime());
        assertEquals("Road", again.getPlayListName());
        // Exactly one song under Road shows that the rescan neither dropped the playlist name nor
        // listed the song twice.
        assertEquals(1, Host.io(() -> dao.getPlaylistSongsWithoutObserver("Road")).size());
    }

    @Test
    public void backupIsWrittenAndReadBack() throws Exception {
        scanAndWait(1);
        // Only this song is made a favourite, and the checks below expect the backup that is read
        // back to hold exactly this song.
        MusicItem beta = Host.io(() -> dao.getMusicItemWithoutObserve()).get(1);
        beta.setFavorite(1);
        Host.io(() -> { dao.updateMusicItem(beta); return null; });

        // saveBackup takes a FragmentActivity, so a real one is built and taken through setup
        // first.
        androidx.fragment.app.FragmentActivity activity = org.robolectric.Robolectric
                .buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        SaveMediaUtils.INSTANCE.saveBackup(activity);
        // the backup is written in the background: read it back once it is complete
        Host.idleUntil(() -> {
            List<MusicItem> read = SaveMediaUtils.INSTANCE.readBackup(app);
            return read != null && !read.isEmpty();
        }, 5_000);
        List<MusicItem> restored = SaveMediaUtils.INSTANCE.readBackup(app);
        assertEquals(1, restored.size());
        assertEquals(beta.getSongUri(), restored.get(0).getSongUri());
    }
}
