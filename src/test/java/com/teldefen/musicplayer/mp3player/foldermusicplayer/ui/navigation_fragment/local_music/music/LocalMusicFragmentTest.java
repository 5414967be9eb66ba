/*
 * Robolectric tests that drive MainActivity's local-music screen through its real views, its
 * popups and dialogs, the bound player service and the database. setUp adds three songs through
 * Host, binds the service, builds the activity and waits until the first tab lists all three. The
 * helpers find the ViewPager's current child page, search its view tree for a shown RecyclerView
 * by adapter type, and lay that list out before a row is tapped. Tests change songs through dao
 * inside Host.io, then wait with Host.idleUntil, because the lists and the stored rows update
 * after the triggering call returns. Popups and dialogs are read back as the latest one
 * Robolectric recorded, so each must be read before another opens.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicDao;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

import app.folder.SongListAdapter;
import app.folder.adapter.FolderAdapter;
import app.ui.binding.MusicItemBaseBinding;
import app.ui.binding.SortDialogBaseBinding;

/** The main screen's local-music destination, driven through MainActivity's real views. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicFragmentTest {
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Gives tests direct access to the stored songs, to set up state and to check what the screen
     * wrote.
     */
    private MusicDao dao;
    /**
     * The service the screen plays through; tests read its current item, its queue and its player.
     */
    private PlayerMusicService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Providers and storage access come first so the songs added next can be found when
        // MainActivity loads its lists.
        Host.startProviders(app);
        Host.grantStorage(app);
        // Title, artist, album. Later tests depend on these values: the album "Road" holds Bravo
        // and Charlie, and the artists Zed, Mia and Abe order the songs Bravo, Alpha, Charlie when
        // sorted descending.
        Host.addSong(app, "Bravo", "Zed", "Road");
        Host.addSong(app, "Alpha", "Mia", "Sea");
        Host.addSong(app, "Charlie", "Abe", "Road");
        // The service is bound before the activity is built, and later assertions read this same
        // instance.
        service = Host.bindPlayerService(app);
        dao = AppDatabase.getDataBase(app).musicDao();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Every test starts from the first tab showing all three songs.
        Host.idleUntil(() -> titles().size() == 3, 15_000);
    }

    @After
    public void tearDown() throws Exception {
        // The activity is closed before Host.reset runs.
        controller.close();
        Host.reset();
    }

    /**
     * Reads all stored songs again on each call, so callers see current values rather than a copy
     * taken earlier. Returns the first title match and throws AssertionError when none matches.
     */
    private MusicItem song(String title) throws Exception {
        for (MusicItem item : Host.io(() -> dao.getMusicItemWithoutObserve())) {
            if (title.equals(item.getTitle())) return item;
        }
        throw new AssertionError("no song " + title);
    }

    private void waitStored(String title, java.util.function.Predicate<MusicItem> test) throws Exception {
        // An Exception thrown while reading counts as "not yet", so the wait continues until the
        // time limit runs out.
        Host.idleUntil(() -> { try { return test.test(song(title)); } catch (Exception e) { return false; } }, 5_000);
    }

    /**
     * Returns null while the current screen is not LocalMusicFragment or has no view yet. That
     * lets the polling helpers see an empty result instead of failing.
     */
    private Fragment page() {
        Fragment screen = activity.getCurrentFragment();
        if (!(screen instanceof LocalMusicFragment) || screen.getView() == null) return null;
        ViewPager pager = screen.getView().findViewById(R.id.lmf_view_pager);
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + item id. With
        // the default item id, tab 2 of a pager whose id is P is tagged "android:switcher:P:2".
        return screen.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.lmf_view_pager + ":" + pager.getCurrentItem());
    }

    /**
     * Depth-first search in child order that returns the first match. isShown is false when the
     * view or any ancestor is not visible, so a list hidden inside the page, such as a folder list
     * behind an opened folder, is skipped.
     */
    private static RecyclerView find(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())
                && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown list of the current tab whose adapter is of the given type, or null. */
    private RecyclerView shown(Class<?> adapterType) {
        Fragment page = page();
        return page == null || page.getView() == null ? null : find(page.getView(), adapterType);
    }

    /** Titles of the song list the current tab shows. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = shown(SongListAdapter.class);
        // Reads the adapter's data rather than its rows, so it works before any layout pass. When
        // no list is shown, or the list has no data yet, it returns an empty list, which keeps the
        // idleUntil conditions from throwing.
        if (list != null && ((SongListAdapter) list.getAdapter()).getDisplayedSongs() != null) {
            for (MusicItem item : ((SongListAdapter) list.getAdapter()).getDisplayedSongs()) {
                titles.add(item.getTitle());
            }
        }
        return titles;
    }

    /** Titles of the songs the shown list's rows are bound to, top to bottom. */
    private List<String> rowTitles() {
        // Unlike titles(), this reads the songs bound to the laid-out rows. It can therefore catch
        // rows that still show the old order after the data was re-sorted.
        RecyclerView list = laidOut(SongListAdapter.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            MusicItemBaseBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            titles.add(row.getMusicItem().getTitle());
        }
        return titles;
    }

    private int folderCount() {
        RecyclerView list = shown(FolderAdapter.class);
        // Returns -1 when no folder list is shown. That is distinct from 0, a shown list with no
        // items, which the playlist-delete check waits for.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The shown list, laid out as the screen would. */
    private RecyclerView laidOut(Class<?> adapterType) {
        RecyclerView list = shown(adapterType);
        // A RecyclerView creates view holders only during layout. Without this exact 1080x1920
        // pass, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Lays the list out as the screen would and clicks the view with that id in the row. */
    private void clickRow(Class<?> adapterType, int position, int viewId) {
        RecyclerView list = laidOut(adapterType);
        // The position must be one of the rows that fit in the laid-out 1920-pixel height.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // Runs the main-looper work the click posted, such as fragment or adapter updates, before
        // the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the pager from the current fragment itself rather than from page(), because page()
     * looks up the page through this pager's current item.
     */
    private void showTab(int tab) throws Exception {
        ViewPager pager = activity.getCurrentFragment().getView().findViewById(R.id.lmf_view_pager);
        // false turns off smooth scrolling, so the current item changes at once.
        pager.setCurrentItem(tab, false);
        Host.idle(100);
    }

    private void goBack() {
        ((View) page().getView().findViewById(R.id.gbl_go_back_title_txt).getParent()).performClick();
    }

    /** The song options popup of the shown song list's row. */
    private View optionsOf(int position) {
        clickRow(SongListAdapter.class, position, R.id.silr_setting_img);
        // The popup just opened by the click is the latest one the shadow application has
        // recorded.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** The screen's settings popup from the toolbar's setting action. */
    private View settingsPopup() {
        // Runs the toolbar's setting action as if it were chosen from the menu. Each call opens a
        // new popup, so reading its labels again needs a new call.
        activity.binding.appBarContent.toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Sorts the shown list by artist, descending, through the sort dialog of the settings popup. */
    private void sortByArtistDescending() throws Exception {
        settingsPopup().findViewById(R.id.ssmpl_sorting_lay).performClick();
        // The dialog's root view is reached from its main layout; the sort rows, the checkbox and
        // the OK button are then found under that root.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.ssl_main_lay).getRootView();
        dialog.findViewById(R.id.ssl_sort_by_artist_lay).performClick();
        ((CheckBox) dialog.findViewById(R.id.ssl_decending_orider_chk)).setChecked(true);
        dialog.findViewById(R.id.ssl_ok_btn).performClick();
        // OK both stores the choice, under "sorting_by" and "order_by", and re-sorts the list.
        // Callers wait for the new order.
        Host.idle(50);
    }

    private SharedPreferences prefs() {
        // The preferences file is named after the app_name string, and mode 0 is
        // Context.MODE_PRIVATE.
        return app.getSharedPreferences(app.getString(R.string.app_name), 0);
    }

    @Test
    public void eachTabListsItsSongsAndFolderAlbumPlaylistOpenAndGoBack() throws Exception {
        // One song for each special tab: Alpha is a favourite (tab 5), Bravo has a play time (tab
        // 4) and Charlie is in playlist "Trip" (tab 6). All three are written in one Host.io call.
        MusicItem alpha = song("Alpha");
        alpha.setFavorite(1);
        MusicItem bravo = song("Bravo");
        bravo.setLastPlayTime(1000L);
        MusicItem charlie = song("Charlie");
        charlie.setPlayListName("Trip");
        Host.io(() -> { dao.updateMusicItem(alpha); dao.updateMusicItem(bravo); dao.updateMusicItem(charlie); return null; });

        // Before any sort choice is made, the first tab lists songs in ascending title order.
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), titles());
        String[] tabs = app.getResources().getStringArray(R.array.titles);
        ViewPager pager = activity.getCurrentFragment().getView().findViewById(R.id.lmf_view_pager);
        // Seven pages. The last page's title must be the seventh entry of the titles array.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(tabs[6], pager.getAdapter().getPageTitle(6));

        showTab(1); // Folder: the one folder opens on its three songs and goes back
        Host.idleUntil(() -> folderCount() == 1, 5_000);
        clickRow(FolderAdapter.class, 0, R.id.falr_lay);
        Host.idleUntil(() -> titles().size() == 3, 5_000);
        goBack();
        Host.idleUntil(() -> folderCount() == 1, 5_000);

        showTab(2); // Album: two albums; "Road" holds Bravo and Charlie
        Host.idleUntil(() -> folderCount() == 2, 5_000);
        // Row 0 of the album list is "Road", so the opened album shows Bravo and Charlie.
        clickRow(FolderAdapter.class, 0, R.id.falr_lay);
        Host.idleUntil(() -> titles().equals(Arrays.asList("Bravo", "Charlie")), 5_000);
        goBack();
        Host.idleUntil(() -> folderCount() == 2, 5_000);

        // Tab 3 lists all three songs.
        showTab(3);
        Host.idleUntil(() -> titles().size() == 3, 5_000);
        showTab(4);
        Host.idleUntil(() -> titles().equals(Arrays.asList("Bravo")), 5_000);
        showTab(5);
        Host.idleUntil(() -> titles().equals(Arrays.asList("Alpha")), 5_000);

        showTab(6); // Playlist: "Trip" opens on Charlie and goes back
        Host.idleUntil(() -> folderCount() == 1, 5_000);
        clickRow(FolderAdapter.class, 0, R.id.falr_lay);
        Host.idleUntil(() -> titles().equals(Arrays.asList("Charlie")), 5_000);
        goBack();
        Host.idleUntil(() -> folderCount() == 1, 5_000);
    }

    @Test
    public void albumTabComesBackOnTheAlbumListAfterItsPageIsRebuilt() throws Exception {
        showTab(2);
        Host.idleUntil(() -> folderCount() == 2, 5_000);
        // Opens an album, then goes back before the page's view is torn down by moving to tab 5.
        clickRow(FolderAdapter.class, 0, R.id.falr_lay);
        Host.idleUntil(() -> titles().size() == 2, 5_000);
        goBack();
        showTab(5); // far enough for the album page's view to go
        showTab(2);
        // Asserted without waiting: the rebuilt album page must show its album list straight away,
        // not the songs of the album last opened.
        assertEquals(2, folderCount());
    }

    @Test
    public void recentPlayedListsItsSongsAgainAfterItsPageIsRebuilt() throws Exception {
        String bravo = song("Bravo").getSongUri();
        // Sets a recent-play time by song URI, which is how tab 4 finds Bravo.
        Host.io(() -> { dao.updateRecentPlay(1000L, bravo); return null; });
        showTab(4);
        Host.idleUntil(() -> titles().equals(Arrays.asList("Bravo")), 5_000);
        showTab(0); // far enough for the page's view to go
        showTab(4);
        // The second wait checks that the rebuilt page loads its songs again rather than showing
        // an empty list.
        Host.idleUntil(() -> titles().equals(Arrays.asList("Bravo")), 5_000);
    }

    @Test
    public void favoriteAndRecentPlayedListSongsChangedSinceTheyFirstLoadedAfterATabSwitch() throws Exception {
        String alpha = song("Alpha").getSongUri();
        String bravo = song("Bravo").getSongUri();
        // Alpha is marked before either tab first loads, so both tabs start with exactly Alpha.
        Host.io(() -> { dao.updateFavorite(1, alpha); dao.updateRecentPlay(1000L, alpha); return null; });
        showTab(5);
        Host.idleUntil(() -> titles().equals(Arrays.asList("Alpha")), 5_000);
        showTab(4);
        Host.idleUntil(() -> titles().equals(Arrays.asList("Alpha")), 5_000);
        // Bravo changes while the tabs are already loaded; after leaving for tab 0 and coming
        // back, each tab must show two songs.
        Host.io(() -> { dao.updateFavorite(1, bravo); dao.updateRecentPlay(2000L, bravo); return null; });
        showTab(0);
        showTab(5);
        Host.idleUntil(() -> titles().size() == 2, 5_000);
        showTab(4);
        Host.idleUntil(() -> titles().size() == 2, 5_000);
    }

    /** The row's add-to-playlist option, a new playlist by that name; returns the dialog. */
    private AlertDialog addToNewPlaylist(int row, String name) {
        // Row positions follow the title order Alpha, Bravo, Charlie, so row 0 is Alpha.
        optionsOf(row).findViewById(R.id.cp_add_to_playlist_lay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's add button is pressed before the name field is filled, and a second add
        // button saves the new playlist.
        dialog.findViewById(R.id.atpl_add_to_playlist_btn).performClick();
        ((EditText) dialog.findViewById(R.id.atpl_add_name_edt)).setText(name);
        dialog.findViewById(R.id.atpl_add_btn).performClick();
        return dialog;
    }

    @Test
    public void aPlayedSongKeepsItsPlayTimeWhenFavouritedAndAddedToAPlaylist() throws Exception {
        // The row tap asks for playback, and Host.deliverPlayerStart then passes that start to the
        // service.
        clickRow(SongListAdapter.class, 0, R.id.silr_main_lay); // plays Alpha
        Host.deliverPlayerStart(app);
        waitStored("Alpha", song -> song.getLastPlayTime() > 0);
        optionsOf(0).findViewById(R.id.cp_favorite_lay).performClick();
        waitStored("Alpha", song -> song.isFavorite() == 1);
        addToNewPlaylist(0, "Trip");
        waitStored("Alpha", song -> "Trip".equals(song.getPlayListName()));
        // Each later write (favourite, then playlist) must keep the fields the earlier ones set.
        // These final checks read all three from one fresh row.
        assertTrue(song("Alpha").getLastPlayTime() > 0);
        assertEquals(1, song("Alpha").isFavorite());
    }

    @Test
    public void searchFiltersTheListByTitleAlbumAndArtist() throws Exception {
        MenuItem search = activity.binding.appBarContent.toolbar.getMenu().findItem(R.id.action_search_view);
        // The action view has to be expanded before getActionView returns the SearchView that
        // filters the list.
        search.expandActionView();
        SearchView view = (SearchView) search.getActionView();
        view.requestFocus();
        Host.idle(50);
        // false updates the query without submitting it. The matches here show the filter ignores
        // case and covers album ("Sea"), artist ("Abe") and a part of a title ("Bravo").
        view.setQuery("SEA", false); // album, any case
        Host.idleUntil(() -> titles().equals(Arrays.asList("Alpha")), 5_000);
        view.setQuery("abe", false); // artist
        Host.idleUntil(() -> titles().equals(Arrays.asList("Charlie")), 5_000);
        view.setQuery("rav", false); // title
        Host.idleUntil(() -> titles().equals(Arrays.asList("Bravo")), 5_000);
        // An empty query brings back all three songs.
        view.setQuery("", false);
        Host.idleUntil(() -> titles().size() == 3, 5_000);
    }

    @Test
    public void sortDialogStoresTheChoiceShowsItCheckedAndResortsTheList() throws Exception {
        sortByArtistDescending();
        assertEquals("artist", prefs().getString("sorting_by", null));
        assertTrue(prefs().getBoolean("order_by", false));
        // artists Zed, Mia, Abe, descending
        Host.idleUntil(() -> titles().equals(Arrays.asList("Bravo", "Alpha", "Charlie")), 5_000);

        // Reopening the dialog must show the stored choice: artist checked and descending still
        // ticked.
        activity.showSongSortingDialog();
        View again = ShadowDialog.getLatestDialog().findViewById(R.id.ssl_main_lay).getRootView();
        assertTrue(((RadioButton) again.findViewById(R.id.ssl_sort_by_artist_rd)).isChecked());
        // the binding's fields hold the views they are named after
        SortDialogBaseBinding binding = DataBindingUtil.findBinding(again.findViewById(R.id.ssl_main_lay));
        assertTrue(binding.sortByArtistRadio.isChecked());
        assertEquals(R.id.ssl_sort_by_name_lay, binding.sortByNameLayout.getId());
        assertFalse(((RadioButton) again.findViewById(R.id.ssl_sort_by_name_rd)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.ssl_sort_by_size_rd)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.ssl_decending_orider_chk)).isChecked());
        // the name row checks the name radio and stores "name"
        again.findViewById(R.id.ssl_sort_by_name_lay).performClick();
        assertTrue(((RadioButton) again.findViewById(R.id.ssl_sort_by_name_rd)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.ssl_sort_by_artist_rd)).isChecked());
        // The descending box is still ticked, so sorting by name gives Charlie, Bravo, Alpha.
        again.findViewById(R.id.ssl_ok_btn).performClick();
        Host.idle(50);
        assertEquals("name", prefs().getString("sorting_by", null));
        Host.idleUntil(() -> titles().equals(Arrays.asList("Charlie", "Bravo", "Alpha")), 5_000);
    }

    @Test
    public void aFolderSortedInPlaceShowsTheNewOrderAndPlaysTheTappedSong() throws Exception {
        showTab(1);
        Host.idleUntil(() -> folderCount() == 1, 5_000);
        // Opens the only folder, whose list holds all three songs, and re-sorts that list while it
        // is open.
        clickRow(FolderAdapter.class, 0, R.id.falr_lay);
        Host.idleUntil(() -> titles().size() == 3, 5_000);
        sortByArtistDescending();
        // the rows move with the list, and a tap plays the song its row shows
        Host.idleUntil(() -> rowTitles().equals(Arrays.asList("Bravo", "Alpha", "Charlie")), 5_000);
        clickRow(SongListAdapter.class, 0, R.id.silr_main_lay);
        Host.deliverPlayerStart(app);
        // Songs sorted by artist descending go Zed, Mia, Abe, so row 0 is Bravo. Playing Bravo
        // shows the tap used the row's new song and not the song at that position before the sort.
        assertEquals("Bravo", service.getCurrentItem().getTitle());
    }

    @Test
    public void listGridAndShuffleTogglesAreRememberedAndApplied() throws Exception {
        settingsPopup().findViewById(R.id.ssmpl_grid_list_lay).performClick();
        Host.idle(50);
        // The grid choice is stored first; the shown list then switches to a
        // StaggeredGridLayoutManager.
        assertTrue(prefs().getBoolean("is_list_as_grid", false));
        Host.idleUntil(() -> shown(SongListAdapter.class) != null
                && shown(SongListAdapter.class).getLayoutManager() instanceof StaggeredGridLayoutManager, 5_000);

        // A fresh popup is opened here because its labels reflect the state at the time it opens.
        // In grid mode it offers the list view.
        View popup = settingsPopup();
        assertEquals(app.getString(R.string.list_view),
                ((android.widget.TextView) popup.findViewById(R.id.ssmpl_grid_list_txt)).getText().toString());
        popup.findViewById(R.id.ssmpl_shuffle_lay).performClick();
        Host.idle(50);
        // The key is checked exactly as spelled. The same tap also turns shuffle on in the
        // service's player, and the next popup then offers to turn it off.
        assertTrue(prefs().getBoolean("is_shuffle_mode_enabe", false));
        assertTrue(service.player.getShuffleModeEnabled());
        assertEquals(app.getString(R.string.shuffle_off),
                ((android.widget.TextView) settingsPopup().findViewById(R.id.ssmpl_shuffle_text)).getText().toString());
    }

    @Test
    public void songOptionsFavouriteAndPlaylists() throws Exception {
        optionsOf(0).findViewById(R.id.cp_favorite_lay).performClick(); // Alpha
        waitStored("Alpha", song -> song.isFavorite() == 1);
        // The same option on the same row toggles the favourite off again.
        optionsOf(0).findViewById(R.id.cp_favorite_lay).performClick();
        waitStored("Alpha", song -> song.isFavorite() == 0);

        // a new playlist by name, then the same playlist picked from the dialog's list
        AlertDialog dialog = addToNewPlaylist(0, "Trip");
        waitStored("Alpha", song -> "Trip".equals(song.getPlayListName()));
        // Adding the song closes the dialog.
        assertFalse(dialog.isShowing());

        optionsOf(1).findViewById(R.id.cp_add_to_playlist_lay).performClick(); // Bravo
        ListView names = ShadowDialog.getLatestDialog().findViewById(R.id.atpl_list_view);
        // The dialog's list loads asynchronously, so the test waits until it holds the one
        // playlist, "Trip", before picking it.
        Host.idleUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() == 1, 5_000);
        shadowOf(names).performItemClick(0);
        waitStored("Bravo", song -> "Trip".equals(song.getPlayListName()));

        // inside the playlist the option removes the song from it, and from the open list once
        // stored (another writer holds the database for a while)
        showTab(6);
        Host.idleUntil(() -> folderCount() == 1, 5_000);
        clickRow(FolderAdapter.class, 0, R.id.falr_lay);
        Host.idleUntil(() -> titles().equals(Arrays.asList("Alpha", "Bravo")), 5_000);
        // Another thread opens a database transaction and holds it for 0.3 seconds (300,000,000
        // ns). The latch makes sure the transaction has started before the tap below.
        CountDownLatch held = new CountDownLatch(1);
        new Thread(() -> AppDatabase.getDataBase(app).runInTransaction(() -> {
            held.countDown();
            LockSupport.parkNanos(300_000_000L);
        })).start();
        held.await();
        // Inside the playlist the same option removes the song. The check is that the open list
        // drops Alpha only after the removal is stored, once the other thread lets the database
        // go.
        optionsOf(0).findViewById(R.id.cp_add_to_playlist_lay).performClick();
        waitStored("Alpha", song -> "".equals(song.getPlayListName()));
        Host.idleUntil(() -> titles().equals(Arrays.asList("Bravo")), 5_000);

        // deleting the playlist asks first, then empties it
        goBack();
        Host.idleUntil(() -> folderCount() == 1, 5_000);
        // The delete icon asks first; the dialog's positive button confirms it.
        clickRow(FolderAdapter.class, 0, R.id.falr_delete_img);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> folderCount() == 0, 5_000);
        // Deleting the playlist also leaves no stored song in "Trip".
        assertEquals(0, Host.io(() -> dao.getPlaylistSongsWithoutObserver("Trip")).size());
    }

    @Test
    public void songOptionsQueueShareCutterAndDelete() throws Exception {
        clickRow(SongListAdapter.class, 0, R.id.silr_main_lay); // plays Alpha, Bravo, Charlie
        // Android delivers the starts the activity asks for
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(start, 0, 1);
        }
        Host.idleUntil(() -> service.getPlaylistState() != null, 5_000);
        // Charlie is added to play next and Bravo is added to the end of the queue. Three songs
        // become five: Charlie goes to index 1, right after Alpha, and Bravo to index 4.
        optionsOf(2).findViewById(R.id.cp_add_to_play_next_lay).performClick();
        optionsOf(1).findViewById(R.id.cp_add_to_queue_lay).performClick();
        Host.idle(50);
        List<MusicItem> queue = service.getPlaylistState().getItems();
        assertEquals(5, queue.size());
        // play next goes right after Alpha, which was playing (the short songs may already have
        // moved the player on since)
        assertEquals("Charlie", queue.get(1).getTitle());
        assertEquals("Bravo", queue.get(4).getTitle());

        MusicItem alpha = song("Alpha");
        optionsOf(0).findViewById(R.id.cp_share_lay).performClick();
        // Share starts a chooser, and the ACTION_SEND intent inside it carries the song's URI as
        // EXTRA_STREAM.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(alpha.getSongUri(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        optionsOf(0).findViewById(R.id.cp_mp3_cutter_lay).performClick();
        Intent cutter = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, cutter.getAction());
        assertTrue(cutter.getComponent().getClassName().endsWith("Mp3CutterActivity"));

        // Delete asks for confirmation, then the activity sends a system delete request; the test
        // waits until that request has been recorded.
        optionsOf(0).findViewById(R.id.cp_delete_lay).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> shadowOf(activity).getLastIntentSenderRequest() != null, 5_000);
        // the system's delete request comes back allowed
        shadowOf(activity).callOnActivityResult(21, android.app.Activity.RESULT_OK, null);
        // Once the request is answered with RESULT_OK under code 21, the stored songs go from
        // three to two.
        Host.idleUntil(() -> { try { return Host.io(() -> dao.getMusicItemWithoutObserve()).size() == 2; }
                catch (Exception e) { return false; } }, 5_000);
    }
}
