/*
 * Exercises every data binding layout through the generated mapper, and one layout end to end. The
 * first test inflates each layout known to DataBinderMapperImpl, fills every variable with the
 * sample of its type, runs a binding pass and checks the included bindings. The second test
 * follows a song set on the main drawer down to the play row inside its includes. Both tests
 * inflate into a FrameLayout parent without attaching to it.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.ui.binding.MainDrawerBinding;
import app.ui.binding.MusicItemRowBaseBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private AppCompatActivity activity;
    private LayoutInflater inflater;
    private FrameLayout parent;
    /**
     * Looked up by the exact parameter class of a setter, so a value stored under a subclass would
     * not be found.
     */
    private final Map<Class<?>, Object> samples = new HashMap<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        inflater = LayoutInflater.from(activity);
        parent = new FrameLayout(activity);
        // one value per variable type the bindings declare, shaped as the app produces them
        samples.put(MusicItem.class, song());
        model.FolderItem folder = new model.FolderItem();
        folder.name = folder.displayName = folder.folderName = folder.title = "Music";
        folder.path = "/storage/emulated/0/Music";
        folder.subtitle = folder.description = folder.info = "2 songs";
        samples.put(model.FolderItem.class, folder);
        samples.put(app.language.LanguageItem.class, new app.language.LanguageItem("English", new ColorDrawable(0xff00ff00)));
        samples.put(app.popup.ThemeColor.class, new app.popup.ThemeColor("Blue", 0xff2196f3));
        samples.put(section.HeaderItem.class, new section.HeaderItem("Road"));
        samples.put(model.ThumbnailInfo.class,
                new model.ThumbnailInfo("Songs", new ColorDrawable(0xffffffff), new ColorDrawable(0xff000000)));
        // Built through Gson so that the nested snippet, thumbnails, contentDetails and statistics
        // objects are all present.
        samples.put(Items.class, new Gson().fromJson("{\"kind\":\"youtube#video\",\"id\":\"v1\",\"itemType\":108,"
                + "\"snippet\":{\"publishedAt\":\"2024-01-02T03:04:05Z\",\"title\":\"Clip\",\"channelTitle\":\"Channel\","
                + "\"thumbnails\":{\"medium\":{\"url\":\"https://example.com/m.jpg\",\"width\":320,\"height\":180}}},"
                + "\"contentDetails\":{\"duration\":\"PT1M2S\"},\"statistics\":{\"viewCount\":1234}}", Items.class));
        samples.put(app.ui.binding.listeners.ItemClickListener.class,
                (app.ui.binding.listeners.ItemClickListener<Object>) (view, item) -> { });
    }

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    private static MusicItem song() {
        return new MusicItem(1L, "1", "Album", "Singer", 0L, "Song.mp3", "Song", 0L, 0L, 60_000L, 1_000L,
                "content://media/external/audio/albumart/1", "content://media/external/audio/media/1",
                "/storage/emulated/0/Music/Song.mp3", "Music", 0, 0, 0L, null, 0, "album_2");
    }

    @Test
    public void everyMappedLayoutInflatesBindsAndRebinds() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int layouts = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size();
        // The count of mapped layouts is fixed here: adding or removing a binding layout changes
        // it, and this number has to follow.
        assertEquals(67, layouts);
        for (int i = 0; i < layouts; i++) {
            int layout = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layout);
            try {
                // Given a fresh inflation and no component, the mapper picks the binding class;
                // DataBindingUtil.inflate below has to yield the same class.
                Class<?> expected = mapper.getDataBinder(null, inflater.inflate(layout, parent, false), layout).getClass();
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
                assertEquals(expected, binding.getClass());
                // getBinding on the root returns this binding only if inflation tagged the root
                // with it.
                assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
                // rows get their data before their first pass; screens without data bind as they are
                for (Method setter : binding.getClass().getMethods()) {
                    Class<?> owner = setter.getDeclaringClass();
                    // getMethods also returns the setters of ViewDataBinding and other androidx
                    // classes; those are skipped, so only the one-argument setters of the
                    // generated class are filled.
                    if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1
                            || owner.getName().startsWith("androidx.")) {
                        continue;
                    }
                    Class<?> type = setter.getParameterTypes()[0];
                    // A layout with a variable whose type has no sample fails here, and the
                    // message names the type.
                    assertTrue("no sample value for " + type, samples.containsKey(type));
                    Object value = samples.get(type);
                    // The value is first offered to every id from 0 to 20 through setVariable and
                    // then passed to the typed setter, so each variable is filled by both routes.
                    for (int id = 0; id <= 20; id++) {
                        try {
                            binding.setVariable(id, value);
                        } catch (ClassCastException otherVariable) {
                            // that id is a variable of another type
                        }
                    }
                    setter.invoke(binding, value);
                }
                binding.executePendingBindings();
                for (Field field : binding.getClass().getFields()) {
                    // Public fields of a ViewDataBinding type hold the bindings of included
                    // layouts.
                    if (ViewDataBinding.class.isAssignableFrom(field.getType())) {
                        ViewDataBinding included = (ViewDataBinding) field.get(binding);
                        assertNotNull(field.getName(), included);
                        // Each included root has to sit within the outer root, which is checked by
                        // walking up its parents.
                        assertTrue(field.getName(), isInside(included.getRoot(), binding.getRoot()));
                        // a contained binding only rebinds through its parent
                        assertFalse(field.getName() + " left pending", included.hasPendingBindings());
                    }
                }
                assertFalse(binding.hasPendingBindings());
            } catch (Throwable e) {
                // Any failure, reflection errors included, is rethrown with the layout's resource
                // name in front.
                throw new AssertionError(name + ": " + e, e);
            }
        }
    }

    private static boolean isInside(View view, View root) {
        // Walks up from view while the parent is a View; reaching a parent that is not a View, or
        // null, ends the walk with false.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == root) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void drawerItemReachesThePlayRowThroughTheIncludes() {
        // The binding class for activity_main is MainDrawerBinding.
        MainDrawerBinding drawer = DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, false);
        // the main screen binds before anything plays, then gets the playing song
        drawer.executePendingBindings();
        drawer.setMusicItem(song());
        drawer.executePendingBindings();
        // The play row is reached through two levels of includes: appBarContent, then its
        // contentBinding.
        MusicItemRowBaseBinding row = drawer.appBarContent.contentBinding.playRow;
        assertEquals("Song", row.titleText.getText().toString());
        // durationText shows the song's artist, Singer.
        assertEquals("Singer", row.durationText.getText().toString());
        assertEquals("Song", row.getMusicItem().getTitle());

        // a change made through the row's parent rebinds the row in the drawer's next pass
        MusicItem next = song();
        next.setTitle("Next");
        next.setArtist("Other");
        // Variable 4 of appBarContent is given the new item. The assertion below shows that this
        // marks the outer drawer binding as pending.
        drawer.appBarContent.setVariable(4, next);
        assertTrue(drawer.hasPendingBindings());
        drawer.executePendingBindings();
        // After the drawer's pass, the row shows the new title and artist without a pass of its
        // own.
        assertEquals("Next", row.titleText.getText().toString());
        assertEquals("Other", row.durationText.getText().toString());
    }
}
