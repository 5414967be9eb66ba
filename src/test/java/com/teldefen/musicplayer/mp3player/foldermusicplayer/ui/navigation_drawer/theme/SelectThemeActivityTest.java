/*
 * Checks theme picking. The drawer entry at position 3 starts the picker for a result, and pick
 * builds the picker from that intent and clicks one tile of a twelve-tile grid. Tile 4 stores Blue
 * and finishes with RESULT_OK. Once that result reaches the main screen, its toolbar and bottom
 * navigation take the blue color, and a newly built main screen shows the same color. Picking the
 * same tile again must neither finish the picker nor set a result.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /**
     * Each call builds a new picker from the given intent, so the same helper serves the first
     * pick and the repeat.
     */
    private static SelectThemeActivity pick(ShadowActivity.IntentForResult started, int position) {
        SelectThemeActivity theme = Robolectric.buildActivity(SelectThemeActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = theme.getMRecyclerView();
        // The grid must hold exactly 12 themes before the tap.
        assertEquals(12, grid.getAdapter().getItemCount());
        // The row at position must be bound after the idle above, or the lookup returns null.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return theme;
    }

    @Test
    public void pickedThemeIsStoredAndTheMainToolbarTakesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.bindPlayerService(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = Host.openDrawerEntry(main, 3);
        assertEquals(MainActivity.THEME_REQUEST_CODE, started.requestCode);
        SelectThemeActivity theme = pick(started, 4);
        // Tile 4 maps to Blue, stored under custom_theme in the preferences file named by
        // app_name.
        assertEquals("Blue", app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getString("custom_theme", null));
        assertTrue(theme.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(theme).getResultCode());

        // Delivers the picker's result to the running main screen, which must recolor without a
        // restart.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        int blue = ContextCompat.getColor(app, R.color.theme_blue);
        // The cast requires the toolbar background to be a plain ColorDrawable; the compared color
        // is resolved from resources, not hard-coded.
        assertEquals(blue, ((ColorDrawable) main.binding.appBarContent.toolbar.getBackground()).getColor());
        assertEquals(blue, main.binding.appBarContent.contentBinding.bottomNavigationView
                .getItemTextColor().getDefaultColor());
        // the next start's main screen takes it too
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A newly built main screen reads the stored theme and must show the same blue toolbar.
        assertEquals(blue, ((ColorDrawable) next.binding.appBarContent.toolbar.getBackground()).getColor());

        // picking the theme in use again changes nothing and leaves the screen open
        SelectThemeActivity again = pick(Host.openDrawerEntry(main, 3), 4);
        assertFalse(again.isFinishing());
        // The second picker was never given a result, so its result code stays at RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
