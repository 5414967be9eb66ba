/*
 * Tests EqualizerActivity against the equalizer, bass boost and reverb effects of the bound player
 * service. DeviceEqualizer shadows the platform Equalizer so preset names and levels are known.
 * playSong queues one song, starts the service and waits for the song to end; open then builds the
 * screen and idles. Tests drive the five band seek bars (view ids 0 to 4), the preset spinner, the
 * three dials through synthetic touches, and the save and reset menu entries. Results are read
 * from the service's effects and the app-named preferences. A slider shows a band's level plus
 * 1500: progress 2000 means level 500.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MusicPlayEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.DeviceEqualizer;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import playback.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceEqualizer.class)
public class EqualizerActivityTest {

    private Application app;
    private PlayerMusicService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        // Every test relies on this service: playSong and the asserts read its effects.
        service = Host.bindPlayerService(app);
    }

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** What MainActivity.playAndOpenPlayer hands the service, and the start Android then delivers. */
    private void playSong() throws Exception {
        // addSong's returned URI is what the queued MusicItem points at.
        String uri = Host.addSong(app, "Song", "Artist", "Album").toString();
        ArrayList<MusicItem> items = new ArrayList<>();
        items.add(new MusicItem(1, "1", "Album", "Artist", 0L, "Song.wav", "Song", 0L, 0L, 1000L, 0L, null,
                uri, null, "Music", 0, 0, 0L, null, 0, null));
        // The queue is set on the service before the start command, so the start has a song to
        // play.
        service.setPlaylistState(new PlaybackQueue(1, 0, items));
        // Calls onStartCommand directly with start id 1.
        service.onStartCommand(PlayerMusicService.newIntent(app, true), 0, 1);
        // Robolectric's player plays the song out at once: wait for its end before the screen
        // opens, since the end rebuilds the screen from the saved values
        Host.playUntil(() -> service.getPlayState().getValue() == MusicPlayEnum.ENDED, 10_000);
    }

    /** The drawer's and the player's intent: the screen binds the service and builds its controls. */
    private EqualizerActivity open() {
        EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger turning the dial clockwise by that many 15° sectors, starting straight down. */
    private static void turn(View dial, int sectors) {
        // far out, so the angle is the same around the dial's centre wherever it was drawn
        double[] angles = {Math.toRadians(97.5), Math.toRadians(97.5 + 15 * sectors), Math.toRadians(97.5 + 15 * sectors)};
        // DOWN at 97.5°, then MOVE and UP at the end angle, with event times 0, 1 and 2. With y
        // pointing down, a growing angle turns clockwise on screen. For 10 sectors, the end angle
        // is 97.5 + 150 = 247.5°.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            dial.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i],
                    (float) (1e6 * Math.cos(angles[i])), (float) (1e6 * Math.sin(angles[i])), 0));
        }
    }

    private void confirm(EqualizerActivity activity, int menuItem) {
        // The menu item opens a confirmation dialog. Its positive button carries out the action,
        // then the looper is idled so the effects update.
        shadowOf(activity).clickMenuItem(menuItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        // The same preferences file the app uses, named after app_name.
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    @Test
    public void bandSlidersSetTheBandLevelsOfThePlayingSession() throws Exception {
        playSong();
        EqualizerActivity activity = open();

        Equalizer equalizer = service.getEqualizer();
        assertTrue(equalizer.getEnabled());
        for (short band = 0; band < 5; band++) {
            // Band sliders use the band index as their view id, so findViewById(band) reaches band
            // 0 to 4.
            SeekBar bar = activity.findViewById(band);
            assertEquals(3000, bar.getMax());
            bar.setProgress(2000 + band);
            // Progress is offset by 1500: band 3 set to 2003 must give level 503.
            assertEquals(500 + band, equalizer.getBandLevel(band));
        }
    }

    @Test
    public void theFirstSongPlaysWithThePresetTheScreenShows() throws Exception {
        playSong(); // seeds the saved presets from the device's, going through each of them
        Equalizer equalizer = service.getEqualizer();
        // Preset 0 is applied on the first song, and band 4 carries that preset's device level.
        assertEquals(0, equalizer.getCurrentPreset());
        assertEquals(DeviceEqualizer.presetLevel(0, 4), equalizer.getBandLevel((short) 4));
        assertEquals("Flat", open().getPresetSpinner().getSelectedItem());
    }

    @Test
    public void presetAppliesItsLevelsAndShowsThemOnTheSliders() throws Exception {
        playSong();
        EqualizerActivity activity = open();
        // DeviceEqualizer offers two presets, and the first is shown as "Flat".
        assertEquals(2, activity.getPresetSpinner().getCount());
        assertEquals("Flat", activity.getPresetSpinner().getSelectedItem());

        activity.getPresetSpinner().setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        Equalizer equalizer = service.getEqualizer();
        assertEquals(1, equalizer.getCurrentPreset());
        for (short band = 0; band < 5; band++) {
            assertEquals(DeviceEqualizer.presetLevel(1, band), equalizer.getBandLevel(band));
            // Preset 1 (Rock) sets each band to its device level, and its slider shows that level
            // plus 1500.
            assertEquals(DeviceEqualizer.presetLevel(1, band) + 1500, ((SeekBar) activity.findViewById(band)).getProgress());
        }
        // Choosing a preset saves both its index and its name.
        assertEquals(1, prefs().getInt("equalizer_position", 0));
        assertEquals("Rock", prefs().getString("equalizer_preset_name", null));

        // a position saved for a longer list (another device's) shows the first preset
        prefs().edit().putInt("equalizer_position", 7).commit();
        // 7 is past the two presets, so the screen falls back to the first one.
        assertEquals("Flat", open().getPresetSpinner().getSelectedItem());
    }

    @Test
    public void dialsChangeTheirEffectsAndSavedValuesComeBack() throws Exception {
        playSong();
        EqualizerActivity activity = open();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps the current volume onto 20 steps (0 to 19), adds the 10 sectors turned and caps at
        // 19. With a max of 15 and a volume of 7: 7 * 19 / 15 = 8, plus 10 is 18.
        int volumeStep = Math.min(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 19 / max + 10, 19);

        turn(activity.getBassController(), 10);
        turn(activity.getReverbController(), 10);
        turn(activity.getVolumeController(), 10);
        assertTrue(service.getBassBoost().getEnabled());
        assertEquals(526, service.getBassBoost().getRoundedStrength());
        assertEquals(PresetReverb.PRESET_MEDIUMHALL, service.getPresetReverb().getPreset());
        // Continuing that example, (int) (15 / 19f * 18) = 14 is the volume expected after the
        // turn.
        assertEquals((int) (max / 19f * volumeStep), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((SeekBar) activity.findViewById(0)).setProgress(2500);

        confirm(activity, R.id.em_save);
        assertEquals(526, prefs().getInt("bass_progress", 0));
        assertEquals(3, prefs().getInt("preset_reverb__three_d", 0));

        // the next song's session gets the saved bass, reverb and band levels of the preset, and the
        // screen shows them
        service.setupAudioEffects(service.getAudioSessionId());
        assertEquals(526, service.getBassBoost().getRoundedStrength());
        assertEquals(PresetReverb.PRESET_MEDIUMHALL, service.getPresetReverb().getPreset());
        assertEquals(1000, service.getEqualizer().getBandLevel((short) 0));
        EqualizerActivity again = open();
        assertEquals(526, again.getBassBoostSeekBar().getProgress());
        assertEquals(3, again.getReverb3dSeekBar().getProgress());
        assertEquals(2500, ((SeekBar) again.findViewById(0)).getProgress());
        // Opening the screen again must leave band 0's level unchanged.
        assertEquals(1000, service.getEqualizer().getBandLevel((short) 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAppBackgroundStandsBehindTheBandsAndDials() throws Exception {
        playSong();
        EqualizerActivity activity = open();
        // The wait lasts until the app background has loaded behind the controls, so the
        // screenshot includes it.
        Host.idleUntil(() -> activity.binding.presetsBinding.imageView.getDrawable() != null, 5_000);
        assertTrue("the first band shows", activity.findViewById(0).getGlobalVisibleRect(new Rect()));
        // the dial's inner ring is drawn around its own centre on the screen
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The whole window is drawn into a bitmap. Native graphics mode on this test gives it real
        // pixels.
        screen.draw(new Canvas(shot));
        Rect dial = new Rect();
        activity.getBassController().getGlobalVisibleRect(dial);
        assertEquals(AnalogController.INNER_RING_COLOR, shot.getPixel(dial.centerX(), dial.centerY()));
    }

    @Test
    public void withoutASongOrWithoutAnEqualizerItSaysSo() throws Exception {
        // No song has played, so the screen shows a toast. It stays open with the bass dial
        // hidden.
        EqualizerActivity idle = open();
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null, 5_000);
        assertEquals(app.getString(R.string.please_play_song_for_enable_equalizer),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(idle.isFinishing());
        assertEquals(View.GONE, idle.getBassController().getVisibility());

        playSong();
        // With the equalizer disabled, the screen shows the unsupported dialog. Its positive
        // button finishes the screen.
        service.getEqualizer().setEnabled(false);
        EqualizerActivity unsupported = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.your_equalizer_does_not_support_equalizer),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unsupported.isFinishing());
    }

    @Test
    public void resetClearsSavedSettingsAndRebuildsTheEffects() throws Exception {
        playSong();
        EqualizerActivity activity = open();
        // Changes the preset, band 0 and two dials, then saves. This gives reset saved values to
        // clear.
        activity.getPresetSpinner().setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) activity.findViewById(0)).setProgress(2500);
        turn(activity.getBassController(), 10);
        turn(activity.getReverbController(), 10);
        confirm(activity, R.id.em_save);
        // Kept to prove reset builds a new Equalizer rather than reusing this one.
        Equalizer before = service.getEqualizer();

        confirm(activity, R.id.em_reset_all);
        // Reset removes every key that save and the preset choice wrote.
        for (String key : new String[] {"equalizer_position", "equalizer_preset_name", "bass_progress",
                "preset_reverb__three_d"}) {
            assertFalse(key, prefs().contains(key));
        }
        // the saved band values are the device's preset levels again
        assertEquals(DeviceEqualizer.presetLevel(1, 0) + 1500,
                AppUtils.getEqualizerPreset(app, "Rock").getJSONArray("Rock").getInt(0));
        assertNotSame(before, service.getEqualizer());
        assertEquals(0, service.getBassBoost().getRoundedStrength());
        assertEquals(PresetReverb.PRESET_NONE, service.getPresetReverb().getPreset());

        // the screen starts again on the new equalizer, on the first preset with the dials at zero
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // Reset finishes the screen and starts it again. The started intent is used here to build
        // the new screen.
        EqualizerActivity again = Robolectric.buildActivity(EqualizerActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Flat", again.getPresetSpinner().getSelectedItem());
        // Progress 1500 means band 0 is at level 0, and both dials read zero.
        assertEquals(1500, ((SeekBar) again.findViewById(0)).getProgress());
        assertEquals(0, again.getBassBoostSeekBar().getProgress());
        assertEquals(0, again.getReverb3dSeekBar().getProgress());
    }
}
