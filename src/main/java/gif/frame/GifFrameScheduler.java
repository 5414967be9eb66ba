package gif.frame;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;

/**
 * A class for loading and scheduling next GIF frames.
 */
public final class GifFrameScheduler
{

    public final BitmapPool bitmapPool;
    public final GifDecoder frameCache;
    public final Handler handler;
    public final ArrayList<FrameReadyListener> listeners;
    public final RequestManager glideContext;

    public RequestBuilder<Bitmap> requestBuilder;

    public boolean isRunning;
    public boolean isLoading;
    public boolean isPaused;

    public Transformation<Bitmap> transformation;
    public Bitmap currentBitmap;

    // FrameTarget that has finished loading bitmap and bounds.
    public FrameTarget pendingFrame;
    // FrameTarget currently being loaded.
    public FrameTarget pendingTarget;
    // FrameTarget currently being shown.
    public FrameTarget currentFrame;


    /**
     * Builds one reusable bitmap request sized w by h, and a main-thread handler for frame
     * messages. firstFrame is shown until the first loaded frame replaces it.
     */
    public GifFrameScheduler(Glide glide, StandardGifDecoder frameCache, int w, int h,
                             UnitTransformation<Bitmap> transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        RequestManager glideContext = Glide.with(glide.getContext());
        RequestManager builderContext = Glide.with(glide.getContext());
        RequestBuilder<Bitmap> bitmapBuilder = builderContext.asBitmap();
        DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
        RequestBuilder<Bitmap> requestBuilder =
                bitmapBuilder.apply(new RequestOptions().diskCacheStrategy(strategy).useAnimationPool(true)
                        .skipMemoryCache(true).override(w, h));

        this.listeners = new ArrayList<>();
        this.glideContext = glideContext;
        // Frame messages run on the main thread, so showFrame, the listener callbacks and the
        // clears never run concurrently with each other.
        this.handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.requestBuilder = requestBuilder;
        this.frameCache = frameCache;

        this.setFrameTransformation(transformation, firstFrame);
    }
    /**
     * Returns the currently loaded frame as {@link Bitmap}.
     */
    public final Bitmap getCurrentBitmap() {
        FrameTarget currentFrame = this.currentFrame;
        return currentFrame != null ? currentFrame.bitmap : currentBitmap;
    }

    /**
     * Loads the next frame.
     */
    public final void loadNextFrame() {
        // Only one frame load is in flight at a time. showFrame clears isLoading when the result
        // arrives.
        if (!isRunning || isLoading) {
            return;
        }

        // A frame kept while the scheduler was stopped is shown at once instead of being decoded
        // again.
        if (pendingFrame != null) {
            // reference a pendingFrame so we don't have to allocate a new one
            FrameTarget temp = pendingFrame;
            pendingFrame = null;
            showFrame(temp);
            return;
        }

        isLoading = true;
        // Get the delay before incrementing the pointer because the delay indicates
        // how long the current frame should be displayed before going to the next.
        int delayMs = frameCache.getNextDelay();
        // Uses the same clock as Handler.sendMessageAtTime. For example, a 100 ms delay at uptime
        // 5000 shows the next frame no earlier than 5100.
        long targetTime = SystemClock.uptimeMillis() + delayMs;
        frameCache.advance();

        // get a new frame, no pendingFrame available
        pendingTarget = new FrameTarget(handler, frameCache.getCurrentFrameIndex(), targetTime);
        // A fresh random signature gives every frame request its own key, so a bitmap cached for
        // an earlier frame is not handed back.
        RequestBuilder<Bitmap> builder = requestBuilder.apply(
                new RequestOptions().signature(new ObjectKey(Math.random())));
        // When the bitmap is ready, FrameTarget.onResourceReady posts MESSAGE_SHOW for targetTime.
        builder.load(frameCache).into(pendingTarget);
    }

    /**
     * Displays current FrameTarget and asks for next frame.
     *
     * @param newTarget {@link FrameTarget} that has finished loading {@link Bitmap}
     *                  and frame info.
     */
    public final void showFrame(FrameTarget newTarget) {
        // Cleared before any early return so that a later loadNextFrame can start a new load.
        isLoading = false;

        // Request was cancelled, clear the loaded target.
        if (isPaused) {
            handler.obtainMessage(FrameHandlerCallback.MESSAGE_CLEAR, newTarget).sendToTarget();
            return;
        }

        // Not running; keep the frame until loading resumes.
        if (!isRunning) {
            // Kept rather than cleared. loadNextFrame shows it once the scheduler is running
            // again.
            pendingFrame = newTarget;
            return;
        }

        // A null bitmap leaves the shown frame unchanged, but the next load is still requested.
        if (newTarget.bitmap != null) {
            // return the first-frame bitmap to the pool
            if (currentBitmap != null) {
                // The first-frame bitmap goes back to the pool only once. After that,
                // getCurrentBitmap reads from currentFrame.
                bitmapPool.put(currentBitmap);
                currentBitmap = null;
            }
            // set new resource and bitmap
            FrameTarget lastTarget = currentFrame;
            currentFrame = newTarget;

            // notify listeners
            for (int i = listeners.size() - 1; i >= 0; i--) {
                FrameReadyListener cb = listeners.get(i);
                cb.onFrameReady();
            }

            // clear the previously shown frame
            if (lastTarget != null) {
                // The old frame is released only after listeners have switched to the new one.
                // Posting the clear runs it after the current message completes.
                handler.obtainMessage(FrameHandlerCallback.MESSAGE_CLEAR, lastTarget).sendToTarget();
            }
        }

        // load the next frame
        this.loadNextFrame();
    }

    /**
     * Sets the transformation applied to frame {@link Bitmap}s and the first frame to show.
     */
    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        Preconditions.checkNotNull(transformation);
        this.transformation = transformation;
        Preconditions.checkNotNull(firstFrame);
        this.currentBitmap = firstFrame;
        // Only loads started after this call use the new transformation. A frame already loading
        // keeps the old one.
        requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));
    }

    /**
     * Called on the main thread each time a frame with a non-null bitmap becomes current.
     */
    public interface FrameReadyListener {
        void onFrameReady();
    }


    /**
     * A target that queues itself to show the frame in the {@link Handler}.
     */
    public static final class FrameTarget extends SimpleTarget<Bitmap> {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap bitmap;

        /**
         * index is the frame pointer read after advancing, and targetTime is an uptimeMillis
         * value.
         */
        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // The bitmap is stored before posting, so showFrame always sees it.
            bitmap = (Bitmap) resource;
            Message msg = handler.obtainMessage(FrameHandlerCallback.MESSAGE_SHOW, this);
            // If targetTime has already passed, the message is delivered as soon as the looper
            // reaches it.
            handler.sendMessageAtTime(msg, targetTime);
        }
    }

    /**
     * MESSAGE_SHOW displays a loaded frame, and MESSAGE_CLEAR releases a frame that is no longer
     * shown.
     */
    public final class FrameHandlerCallback implements Handler.Callback {
        static final int MESSAGE_SHOW = 1;
        static final int MESSAGE_CLEAR = 2;

        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_SHOW) {
                GifFrameScheduler.this.showFrame((FrameTarget) msg.obj);
                return true;
            } else if (msg.what == MESSAGE_CLEAR) {
                FrameTarget target = (FrameTarget) msg.obj;
                glideContext.clear(target);
            }
            // Clear and unknown messages return false, which lets the Handler's own handleMessage
            // also run.
            return false;
        }
    }
}
