/*
 * Drives GifFrameScheduler with a real Glide decoder over a two-frame GIF held in memory, and
 * records every frame index the scheduler announces to its listener. Decodes finish asynchronously
 * while frame delays run on the main looper. So the test waits for each decode with
 * waitForDecodedFrame and then moves the looper clock by hand with advance, which ties each frame
 * to its delay and also checks that a frame decoded while stopped is kept.
 */
package gif.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GifFrameSchedulerTest {
    /** A 1x1 GIF of two frames shown for 100 ms and 200 ms. */
    private static final int[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF,
            0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, 0xF9, 4, 0, 20, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    private GifFrameScheduler scheduler;
    /**
     * Frame indices in the order the listener saw them.
     */
    private final List<Integer> shown = new ArrayList<>();

    @After
    public void tearDown() {
        // Glide.get builds a process-wide instance; tearing it down gives the next test a fresh
        // one.
        Glide.tearDown();
    }

    private void waitForDecodedFrame() throws InterruptedException {
        // Returns once the next frame's bitmap is decoded, so afterwards only the looper clock
        // holds that frame back.
        Host.idleUntil(() -> scheduler.pendingTarget.bitmap != null, 5_000);
    }

    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void eachFrameShowsAfterThePreviousFramesDelay() throws Exception {
        // The table is written as ints so that values above 0x7F need no casts; each one is
        // narrowed to a byte here.
        byte[] bytes = new byte[GIF.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) GIF[i];
        }
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(glide.getBitmapPool()),
                new GifHeaderParser().setData(bytes).parseHeader(), ByteBuffer.wrap(bytes));
        Bitmap firstFrame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        scheduler = new GifFrameScheduler(glide, decoder, 1, 1, UnitTransformation.get(), firstFrame);
        scheduler.listeners.add(() -> shown.add(scheduler.currentFrame.index));
        scheduler.isRunning = true;

        // the first frame has no delay before it; the given bitmap shows until it comes
        assertSame(firstFrame, scheduler.getCurrentBitmap());
        scheduler.loadNextFrame();
        Host.idleUntil(() -> shown.size() == 1, 5_000);
        assertEquals(0, (int) shown.get(0));
        assertNotSame(firstFrame, scheduler.getCurrentBitmap());

        // frame 1 waits out frame 0's 100 ms, then frame 0 waits out frame 1's 200 ms
        waitForDecodedFrame();
        // Advancing 99 ms and then 1 ms brackets the boundary: at 99 the count is still 1, and at
        // exactly 100 frame 1 appears; 199 and 200 do the same for frame 1's delay.
        advance(99);
        assertEquals(1, shown.size());
        advance(1);
        assertEquals(List.of(0, 1), shown);
        waitForDecodedFrame();
        advance(199);
        assertEquals(2, shown.size());
        advance(1);
        assertEquals(List.of(0, 1, 0), shown);

        // a frame that arrives while stopped is kept and shown at once on restart, without a new decode
        waitForDecodedFrame();
        GifFrameScheduler.FrameTarget kept = scheduler.pendingTarget;
        scheduler.isRunning = false;
        // 100 ms covers frame 0's delay, yet while stopped nothing is shown and the decoded target
        // is parked in pendingFrame.
        advance(100);
        assertEquals(3, shown.size());
        assertSame(kept, scheduler.pendingFrame);
        scheduler.isRunning = true;
        // No looper time passes before the next check, so loadNextFrame itself must show frame 1
        // from the parked target.
        scheduler.loadNextFrame();
        assertEquals(List.of(0, 1, 0, 1), shown);
        assertSame(kept, scheduler.currentFrame);
    }
}
