/*
 * Tests the background picture screen: choosing a built-in picture, taking one from the gallery,
 * and an out-of-range stored choice. Pictures are compared by pixel colour. NATIVE graphics mode
 * gives decoded bitmaps real pixels to compare. The chosen index is kept as "theme_position" in
 * the SharedPreferences named after app_name, and MainActivity's navigation background is expected
 * to follow it. Each test starts the providers, grants storage and binds the player service, and
 * ends with Host.reset.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures are told apart by their colour: each placeholder picture is one solid colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.bindPlayerService(app);
    }

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    private MainActivity startMain() {
        // Idling the main looper once runs the work the activity posted while starting.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private int colourOf(int drawable) {
        // Every placeholder picture is one solid colour, so pixel (0, 0) stands for the whole
        // picture.
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
    }

    /** The colour in the middle of the picture the view shows (or fades to). */
    private static int centre(ImageView view) {
        Drawable shown = view.getDrawable();
        // During a fade, the last layer is the picture being faded to.
        if (shown instanceof TransitionDrawable) {
            TransitionDrawable fade = (TransitionDrawable) shown;
            shown = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        if (!(shown instanceof BitmapDrawable)) {
            // Anything other than a bitmap gives 0, so a wait on centre keeps polling until a
            // picture arrives.
            return 0;
        }
        Bitmap picture = ((BitmapDrawable) shown).getBitmap();
        // Reads the middle pixel, for example (20, 20) in a 40 by 40 picture.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void chosenPictureIsStoredAndTheMainBackgroundShowsIt() throws Exception {
        MainActivity main = startMain();
        // Drawer entry 4 must open the background screen for a result under THEME_REQUEST_CODE.
        ShadowActivity.IntentForResult started = Host.openDrawerEntry(main, 4);
        assertEquals(MainActivity.THEME_REQUEST_CODE, started.requestCode);
        // Building the screen from the intent main started gives it the same extras.
        BackgroundActivity screen = Robolectric.buildActivity(BackgroundActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView pager = screen.getBackgroundRecyclerView();
        assertEquals(12, pager.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for rows that are not laid out. The list is
        // scrolled to 8 and idled first.
        pager.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewHolderForAdapterPosition(8).itemView.performClick();
        // Position 8 is zero-based, so it is the ninth picture, bg9.
        assertEquals(8, app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getInt("theme_position", 0));
        int ninth = colourOf(R.drawable.bg9);
        ImageView preview = screen.getBinding().backgroundImageLayout.imageView;
        Host.idleUntil(() -> centre(preview) == ninth, 5_000);

        // Back must finish the screen with RESULT_OK. The test then hands that result to main
        // itself with receiveResult.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        Host.idleUntil(() -> centre(main.binding.navBackground) == ninth, 5_000);
    }

    @Test
    public void pictureFromTheGalleryIsSavedAndShown() throws Exception {
        // Built without an intent. Row 0 carries the add image that leads to the gallery.
        BackgroundActivity screen = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getBackgroundRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.sl_add_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the dialog's negative button is what starts the gallery request taken here.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();

        // the gallery hands back a small green picture
        File picked = new File(app.getCacheDir(), "picked.png");
        // A 40 by 40 solid green PNG is written to the cache dir. Its file URI comes back as the
        // gallery result's data.
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The screen is expected to save its copy at this path under the external Pictures dir.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Music Player/Image/compress_bg_image.jpg");
        // the preview shows the saved file once it is written
        ImageView preview = screen.getBinding().backgroundImageLayout.imageView;
        // The saved file is JPEG and JPEG is lossy, so the checks allow a range: green above 240
        // and red below 16, not exactly Color.GREEN.
        Host.idleUntil(() -> Color.green(centre(preview)) > 240, 5_000);
        int stored = BitmapFactory.decodeFile(saved.getPath()).getPixel(20, 20);
        assertTrue(Color.green(stored) > 240 && Color.red(stored) < 16);
        // The preview must show exactly the pixel stored in the saved file.
        assertEquals(stored, centre(preview));
    }

    @Test
    public void storedPositionPastThePicturesShowsTheDefault() throws Exception {
        // 12 is one past the last index of the 12 pictures, so main must fall back to bg1. commit
        // writes before the activity starts and reads it.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putInt("theme_position", 12).commit();
        MainActivity main = startMain();
        int first = colourOf(R.drawable.bg1);
        Host.idleUntil(() -> centre(main.binding.navBackground) == first, 5_000);
    }
}
