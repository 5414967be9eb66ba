/*
 * Runs the language picker end to end under Robolectric. It seeds one song, builds the main screen
 * and opens the picker through the drawer. It checks two cases: tapping the language already in
 * use, and a real switch to German. tap finds a row by its language name, scrolls it into view and
 * clicks it, so rows that start off screen still get a view holder. After the switch, the picker's
 * result goes back to the main screen, and a newly built main screen is checked for a German
 * configuration and German labels. tearDown puts back the default locale and resets Host after the
 * test.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.language.LanguageAdapter;
import app.language.LanguageItem;

/** The list keeps only names the font can draw, which needs real drawing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectLanguageActivityTest {
    /**
     * Captured when the test instance is created, before any pick runs, so tearDown can restore
     * the locale the JVM had when the test began.
     */
    private final Locale startLocale = Locale.getDefault();

    @After
    public void tearDown() throws Exception {
        // Restores the default so that a locale change made during the test does not carry into
        // tests that run later in the same JVM.
        Locale.setDefault(startLocale);
        Host.reset();
    }

    /**
     * The name must be one the adapter shows; with no match, position stays -1 and no row can be
     * found for it.
     */
    private static void tap(SelectLanguageActivity screen, String language) {
        LanguageAdapter adapter = (LanguageAdapter) screen.recyclerView.getAdapter();
        int position = -1;
        // The loop does not stop at a match, so if a name appeared twice the last index would be
        // used.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.languageList.get(i).language.equals(language)) {
                position = i;
            }
        }
        // Scrolling and then idling the main looper lets the RecyclerView bind the target row;
        // findViewHolderForAdapterPosition returns null for a row that was never bound.
        screen.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = screen.recyclerView.findViewHolderForAdapterPosition(position);
        ((LanguageAdapter.LanguageViewHolder) row).binding.container.performClick();
    }

    @Test
    public void listShowsLanguagesAndPickingOneSwitchesTheAppsLocale() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.addSong(app, "Alpha", "Artist", "Album");
        Host.bindPlayerService(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Entry 5 of the drawer is the one that starts the picker for a result, as the request
        // code check below confirms.
        ShadowActivity.IntentForResult started = Host.openDrawerEntry(main, 5);
        assertEquals(MainActivity.LANGUAGE_REQUEST_CODE, started.requestCode);
        SelectLanguageActivity screen = Robolectric.buildActivity(SelectLanguageActivity.class, started.intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<LanguageItem> shown = ((LanguageAdapter) screen.recyclerView.getAdapter()).languageList;
        // At least two names must remain in the list, and English must be the first.
        assertTrue(shown.size() >= 2);
        assertEquals("English", shown.get(0).language);

        // English is in use before any pick: it says so and stays
        tap(screen, "English");
        // The toast is posted asynchronously, so the test polls for it with a 5_000 limit instead
        // of reading it at once.
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null, 5_000);
        // The expected text is the language label and the already-selected label joined by one
        // space.
        assertEquals(app.getString(R.string.language) + " " + app.getString(R.string.already_selected),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(screen.isFinishing());

        tap(screen, "Deutsch");
        // The pick is stored in the preferences file named by the app_name string, under the key
        // custom_language.
        assertEquals("Deutsch", app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getString("custom_language", null));
        assertTrue(screen.isFinishing());
        // Finishing with RESULT_OK is what the main screen receives below as the signal to switch.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // the main screen starts again, and it and every later screen are in German
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Idling lets the main screen's result handling finish before the next screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        // A newly built main screen represents the restart; the first locale in its configuration
        // must be German.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // its tab titles, bottom navigation and drawer entries read in German
        Host.idleUntil(() -> next.getCurrentFragment() != null, 10_000);
        // Opening the drawer without animation puts its entries on screen at once, so the text
        // search below can see them.
        next.binding.drawerLayout.openDrawer(next.binding.navView, false);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewsWithText matches text ignoring case and as a contained substring, so each word
        // only needs to appear inside some visible label; the word itself is the failure message.
        for (String text : new String[] {"Ordner", "Musik", "Sprache"}) {
            ArrayList<View> shownViews = new ArrayList<>();
            next.getWindow().getDecorView().findViewsWithText(shownViews, text, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(text, shownViews.isEmpty());
        }
    }
}
