/*
 * Drives the main screen's online-video tabs end to end under Robolectric. Each test seeds remote
 * config with an API key and a search switch, then starts MainActivity with a song, a bound player
 * service and the VideoApiServer. It then opens the online tab through bottom navigation. Cached
 * rows are written into the app database off the main thread before the tab loads. The tests then
 * assert what the tab lists show after loading, pull-to-refresh, paging, search and a tap.
 * tearDown undoes the process-wide state so the next test's application starts fresh.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.db.database.AlreRelAppDataBase;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.AlreRelPlayerActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import adapters.ItemAdapter;
import app.scroll.ViewBindingAdapter;
import app.youtube.AlreRelRepository;
import prefs.PreferenceStore;
import stubs.videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineVideoFragmentTest {
    /**
     * Set by start and read by cache and the dialog test; it stays null in a test that never calls
     * start, so refreshIsAllowedOnceAnHour takes its own application.
     */
    private Application app;

    @After
    public void tearDown() throws Exception {
        // The API client keeps its first context process-wide; the next test's activity gets its own.
        ApiClient.Companion.setRetrofitInstance(null);
        ApiClient.Companion.setApiService(null);
        // The database singleton outlives the test like the API client; closing and nulling it
        // makes the next test's application open its own rather than one tied to this test's
        // context.
        if (AlreRelAppDataBase.instance != null) {
            AlreRelAppDataBase.instance.close();
            AlreRelAppDataBase.instance = null;
        }
        // Activating empty values drops the key and search switch, so one test's config does not
        // reach the next.
        remoteConfig("");
        Host.reset();
    }

    /** The remote-config values the app fetches; the main screen copies them into its preferences. */
    private static void remoteConfig(String values) throws Exception {
        // The values go through a temporary properties file; the system property naming it is set
        // only around fetch and activate, and the file is deleted afterwards.
        java.io.File file = java.io.File.createTempFile("remote", ".properties");
        java.nio.file.Files.writeString(file.toPath(), values);
        System.setProperty("remoteconfig.file", file.getPath());
        FirebaseRemoteConfig.getInstance().fetch();
        FirebaseRemoteConfig.getInstance().activate();
        System.clearProperty("remoteconfig.file");
        file.delete();
    }

    /** Starts the main screen with the key and search switch given by remote config. */
    private ActivityController<MainActivity> start(String key, boolean search) throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.addSong(app, "Song", "Artist", "Album");
        // The player service is registered as the bind target before the activity exists, so a
        // bind made while the activity is set up is answered with its binder.
        Host.bindPlayerService(app);
        VideoApiServer.startForApp();
        // Two lines in properties form, for example key_alrerel_data_v3_api=test-key and
        // enable_alrerel_search_option=false; this runs before the activity is built so the main
        // screen finds the values when it copies them.
        remoteConfig("key_alrerel_data_v3_api=" + key + "\nenable_alrerel_search_option=" + search + "\n");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The user taps the third bottom-navigation item. */
    private static OnlineVideoFragment openOnline(MainActivity activity) throws InterruptedException {
        // The first wait is the longest as it covers the whole start of the main screen; the last
        // waits until the online fragment's current page has a view, so callers can look up its
        // list.
        Host.idleUntil(() -> activity.getCurrentFragment() != null, 20_000);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavView)).setSelectedItemId(R.id.navigation_online);
        Host.idleUntil(() -> activity.getCurrentFragment() instanceof OnlineVideoFragment, 5_000);
        OnlineVideoFragment online = (OnlineVideoFragment) activity.getCurrentFragment();
        Host.idleUntil(() -> online.currentFragment() != null && online.currentFragment().getView() != null, 5_000);
        return online;
    }

    private static List<Items> rows(Fragment page, int listId) {
        RecyclerView list = page.requireView().findViewById(listId);
        // Returns an empty list while no adapter is attached yet, so idleUntil conditions can poll
        // from the start without a NullPointerException.
        return list.getAdapter() == null ? new ArrayList<>() : ((ItemAdapter) list.getAdapter()).getCurrentList();
    }

    /** Stores rows of a tab as an earlier fetch did (Room refuses the main thread). */
    private void cache(int type, String... ids) throws Exception {
        ArrayList<Items> items = new ArrayList<>();
        for (String id : ids) {
            // Each row is parsed from JSON holding only an id and a snippet; the title is "Cached
            // " plus the id, so cache(101, "cached1") yields the title "Cached cached1" asserted
            // later.
            items.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"snippet\":{\"title\":\"Cached " + id
                    + "\",\"channelId\":\"UC1\",\"publishedAt\":\"2024-07-21T01:04:00Z\"}}", Items.class));
        }
        // The repository gets no ApiService because saveItems only writes; the thread is joined so
        // the rows are stored before the tab opens and reads them.
        Thread t = new Thread(() -> new AlreRelRepository((ApiService) null).saveItems(type, app, null, items));
        t.start();
        t.join();
    }

    private static void pullToRefresh(Fragment page) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.requireView();
        // setRefreshing only shows the spinner and does not call the listener, so the layout's
        // private listener is read by reflection and called as a user's pull would.
        swipe.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void tabsShowCachedRowsRefreshFetchesFirstPageAndScrollingTheNext() throws Exception {
        try (ActivityController<MainActivity> controller = start("test-key", false)) {
            cache(101, "cached1");
            OnlineVideoFragment online = openOnline(controller.get());
            TabLayout tabs = online.requireView().findViewById(R.id.ay_tab_layout);
            // Eight tabs, Music first and Recent Play last; the pager indices 4 and 7 used below
            // open the sports and recent-play pages.
            assertEquals(8, tabs.getTabCount());
            assertEquals("Music", tabs.getTabAt(0).getText().toString());
            assertEquals("Recent Play", tabs.getTabAt(7).getText().toString());
            // the white titles stand on the theme colour, as the local music tabs do
            assertEquals(app.getColor(R.color.colorPrimary),
                    ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor());
            // search is off unless remote config enables it
            assertFalse(controller.get().binding.appBarContent.toolbar.getMenu()
                    .findItem(R.id.alrerel_action_search_view).isVisible());

            Fragment music = online.currentFragment();
            // Type 101 is the music tab's cache key: the row saved by cache(101, ...) is the only
            // one shown before any fetch.
            Host.idleUntil(() -> rows(music, R.id.ytmf_videos_lst).size() == 1, 5_000);
            assertEquals("Cached cached1", rows(music, R.id.ytmf_videos_lst).get(0).getSnippet().getTitle());

            // the stand-in has 12 music videos: the first page brings 10, stored beside the cached row
            pullToRefresh(music);
            // Expected count is 1 cached + 10 fetched = 11; the cached row stays at index 0 and
            // the first fetched video, vid1001, follows at index 1.
            Host.idleUntil(() -> rows(music, R.id.ytmf_videos_lst).size() == 11, 10_000);
            assertEquals("vid1001", rows(music, R.id.ytmf_videos_lst).get(1).getVideoId());
            // The refresh stored the time for type 101, so shouldRefresh reports false right after
            // it.
            assertFalse("refreshed within the hour", ViewBindingAdapter.shouldRefresh(app, 101));

            // reaching the end loads the next page with the page token
            RecyclerView list = music.requireView().findViewById(R.id.ytmf_videos_lst);
            // Scrolling far past the end asks for the next page; 11 rows plus the remaining 2 of
            // the 12 videos gives 13.
            list.scrollBy(0, 100_000);
            Host.idleUntil(() -> rows(music, R.id.ytmf_videos_lst).size() == 13, 10_000);
        }
    }

    @Test
    public void refreshIsAllowedOnceAnHour() {
        Context context = RuntimeEnvironment.getApplication();
        // Times are kept per tab type under the type as a string key, so a type never saved counts
        // as due.
        assertTrue("never refreshed", ViewBindingAdapter.shouldRefresh(context, 102));
        ViewBindingAdapter.saveTimestamp(context, 102);
        assertFalse(ViewBindingAdapter.shouldRefresh(context, 102));
        assertTrue("other tabs keep their own time", ViewBindingAdapter.shouldRefresh(context, 103));
        // Backdating the stored time by one hour and one millisecond puts it just past the hour,
        // so the same tab is due again.
        PreferenceStore.getEditor(context).putLong("102", System.currentTimeMillis() - 3_600_001).commit();
        assertTrue(ViewBindingAdapter.shouldRefresh(context, 102));
    }

    @Test
    public void searchFetchesIdsThenVideosAndShowsThem() throws Exception {
        try (ActivityController<MainActivity> controller = start("test-key", true)) {
            cache(101, "cached1");
            OnlineVideoFragment online = openOnline(controller.get());
            Fragment music = online.currentFragment();
            Host.idleUntil(() -> rows(music, R.id.ytmf_videos_lst).size() == 1, 5_000);

            MenuItem search = controller.get().binding.appBarContent.toolbar.getMenu()
                    .findItem(R.id.alrerel_action_search_view);
            assertTrue(search.isVisible());
            // Expanding the action view and submitting the query (second argument true) is what a
            // user's search does; the tab's rows are then replaced by the result, not added to.
            search.expandActionView();
            ((SearchView) search.getActionView()).setQuery("acoustic", true);
            // Polls for both a single row and its id, since the cached row alone would also pass a
            // one-row check before the search answers.
            Host.idleUntil(() -> rows(music, R.id.ytmf_videos_lst).size() == 1
                    && "vid1001".equals(rows(music, R.id.ytmf_videos_lst).get(0).getVideoId()), 10_000);
            assertEquals("Acoustic Session 1", rows(music, R.id.ytmf_videos_lst).get(0).getSnippet().getTitle());
        }
    }

    @Test
    public void sportsSearchShowsItsResultsNotTheStoredFeed() throws Exception {
        try (ActivityController<MainActivity> controller = start("test-key", true)) {
            cache(105, "cached1");
            OnlineVideoFragment online = openOnline(controller.get());
            ((androidx.viewpager.widget.ViewPager) online.requireView().findViewById(R.id.ay_view_pager)).setCurrentItem(4, false);
            Host.idleUntil(() -> online.currentFragment() != null && online.currentFragment().getView() != null, 5_000);
            Fragment sports = online.currentFragment();
            Host.idleUntil(() -> rows(sports, R.id.ytsf_videos_lst).size() == 1, 5_000);

            MenuItem search = controller.get().binding.appBarContent.toolbar.getMenu()
                    .findItem(R.id.alrerel_action_search_view);
            search.expandActionView();
            ((SearchView) search.getActionView()).setQuery("marathon", true);
            // As in the music search, a size check alone would pass on the cached row, so the id
            // must be vid1702.
            Host.idleUntil(() -> rows(sports, R.id.ytsf_videos_lst).size() == 1
                    && "vid1702".equals(rows(sports, R.id.ytsf_videos_lst).get(0).getVideoId()), 10_000);
        }
    }

    @Test
    public void tappingVideoRecordsRecentPlayAndOpensPlayerWithRecommended() throws Exception {
        try (ActivityController<MainActivity> controller = start("test-key", false)) {
            cache(101, "c1", "c2", "c3");
            MainActivity activity = controller.get();
            OnlineVideoFragment online = openOnline(activity);
            Fragment music = online.currentFragment();
            Host.idleUntil(() -> rows(music, R.id.ytmf_videos_lst).size() == 3, 5_000);
            // NO_ID as the target makes tapRow click the row view itself, since a row without an
            // id has getId() equal to NO_ID.
            Host.tapRow(music.requireView(), R.id.ytmf_videos_lst, 0, android.view.View.NO_ID);

            Intent player = shadowOf(activity).getNextStartedActivity();
            assertNotNull("tapping a video opens the player", player);
            assertEquals(AlreRelPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("c1", player.getStringExtra("videoId"));
            // The tab's ids in list order are joined with colons, so rows c1, c2, c3 give
            // "c1:c2:c3".
            assertEquals("c1:c2:c3", player.getStringExtra("videosIds"));

            // the Recent play tab lists the played video
            ((androidx.viewpager.widget.ViewPager) online.requireView().findViewById(R.id.ay_view_pager)).setCurrentItem(7, false);
            Host.idleUntil(() -> online.currentFragment() != null && online.currentFragment().getView() != null, 5_000);
            Fragment recent = online.currentFragment();
            Host.idleUntil(() -> rows(recent, R.id.ytrpf_videos_lst).size() == 1, 5_000);
            assertEquals("c1", rows(recent, R.id.ytrpf_videos_lst).get(0).getVideoId());

            // the player lists the other videos of the tab from the database
            try (ActivityController<AlreRelPlayerActivity> playerController =
                         Robolectric.buildActivity(AlreRelPlayerActivity.class, player).setup()) {
                RecyclerView recommended = playerController.get().findViewById(R.id.aytube_recomonded_lst);
                // Three videos in the tab minus the one playing leave two recommended rows.
                Host.idleUntil(() -> recommended.getAdapter().getItemCount() == 2, 5_000);
            }
        }
    }

    @Test
    public void rejectedKeyAndNoNetworkShowTheirDialogs() throws Exception {
        try (ActivityController<MainActivity> controller = start("bad-key", false)) {
            OnlineVideoFragment online = openOnline(controller.get());
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes the app see no connection when the refresh starts.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            pullToRefresh(online.currentFragment());
            // offline only warns; the call still goes out and the stand-in answers 403
            List<String> titles = new ArrayList<>();
            // The title list is rebuilt on every poll so dialogs counted before are not added
            // twice; only dialogs with a title view count.
            Host.idleUntil(() -> {
                titles.clear();
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    TextView title = d.findViewById(R.id.title);
                    if (title != null) {
                        titles.add(title.getText().toString());
                    }
                }
                return titles.size() == 2;
            }, 10_000);
            // The asserted order is the order shown: the offline warning first, then the error
            // once the bad key is rejected.
            assertEquals(List.of(app.getString(R.string.no_internet_connection), app.getString(R.string.service_error)), titles);
        }
    }
}
