/*
 * Draws an audio file's loudness as a waveform and turns touches into calls on its
 * WaveformListener. The activity sets the selection and scroll offset through setParameters on
 * each refresh. When the zoom changes, the view rescales those values itself, and the listener
 * reads them back with getStart, getEnd and getOffset. The pixel, frame, second and millisecond
 * conversions all depend on the current zoom factor, and the activity uses them for playback and
 * saving. Every onDraw ends with waveformDraw, which the listener uses to keep refreshing during
 * playback.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.sound_file.SoundFile;

/**
 * Draws the gains of a {@link SoundFile}, one vertical line per pixel, with the selection between
 * the start and end positions highlighted and a line at the playback position. Positions are in
 * pixels at the current zoom level, counted from the start of the file; offset is the first pixel
 * shown. Touches, drags and pinches are reported to the {@link WaveformListener}.
 */
public class WaveformView extends View {

    /**
     * Touch x values are in view pixels, not whole-file pixels.
     */
    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        void waveformDraw();

        void waveformZoomIn();

        void waveformZoomOut();
    }

    /**
     * Pixels per waveform frame at each zoom level; level 0 is replaced by a fit-to-width value
     * once the width is known.
     */
    public final double[] zoomFactors = {0.25, 0.5, 1.0, 2.0, 4.0};

    public SoundFile soundFile;
    public WaveformListener listener;
    public int zoomLevel;
    /**
     * Selection bounds in whole-file pixels. The range is half-open: start is included and end is
     * not.
     */
    public int selectionStart;
    public int selectionEnd;
    public int offset;
    /**
     * -1 means no playback line is drawn.
     */
    public int playbackPos = -1;

    public final Paint selectedPaint = new Paint();
    public final Paint unselectedPaint = new Paint();
    public final Paint playbackPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final ScaleGestureDetector scaleDetector;
    /**
     * Span at the last zoom step. Each further step needs another 40 px of change from this value.
     */
    public float initialScaleSpan;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        selectedPaint.setColor(Color.rgb(0x4f, 0xc3, 0xf7));
        unselectedPaint.setColor(Color.rgb(0x80, 0x80, 0x80));
        playbackPaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.rgb(0x4f, 0xc3, 0xf7));
        borderPaint.setStrokeWidth(2f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                initialScaleSpan = Math.abs(detector.getCurrentSpanX());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float span = Math.abs(detector.getCurrentSpanX());
                // Because the baseline is reset after each step, one long pinch can move several
                // levels. For example, a span going from 200 to 245 zooms in once and then needs
                // 285 for the next step.
                if (span - initialScaleSpan > 40 && listener != null) {
                    listener.waveformZoomIn();
                    initialScaleSpan = span;
                }
                if (span - initialScaleSpan < -40 && listener != null) {
                    listener.waveformZoomOut();
                    initialScaleSpan = span;
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        zoomLevel = 0;
        offset = 0;
        fitZoomLevelZero();
        invalidate();
    }

    public boolean isInitialized() {
        return soundFile != null;
    }

    private void fitZoomLevelZero() {
        int width = getMeasuredWidth();
        // The zoom that fits the whole file in the view is capped at level 1. Width 1000 with
        // 10000 frames gives 0.1, while 1000 frames would give 1.0 and be capped at 0.5.
        if (soundFile != null && soundFile.numFrames > 0 && width > 0) {
            zoomFactors[0] = Math.min(zoomFactors[1], (double) width / soundFile.numFrames);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Called here and from setSoundFile, because either the size or the file may arrive first.
        fitZoomLevelZero();
    }

    public boolean canZoomIn() {
        return zoomLevel < zoomFactors.length - 1;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    public void zoomIn() {
        if (canZoomIn()) {
            // level 0 fitted to the width can equal level 1: step past it so a zoom always shows
            setZoomLevel(zoomFactors[zoomLevel + 1] == zoomFactors[zoomLevel] ? zoomLevel + 2 : zoomLevel + 1);
        }
    }

    public void zoomOut() {
        if (canZoomOut()) {
            setZoomLevel(zoomLevel - 1);
        }
    }

    /**
     * Keeps the selection and the centre of the view on the same moment of the file.
     */
    private void setZoomLevel(int level) {
        // The centre must be read before zoomLevel changes. Example: going from 1.0 to 2.0 with
        // offset 100 and width 800 moves the centre from 500 to 1000 and the offset to 600, before
        // clamping.
        double ratio = zoomFactors[level] / zoomFactors[zoomLevel];
        int center = offset + getMeasuredWidth() / 2;
        selectionStart = (int) (selectionStart * ratio);
        selectionEnd = (int) (selectionEnd * ratio);
        zoomLevel = level;
        // When maxPos is smaller than the width, the inner min is negative and max brings the
        // offset to 0.
        offset = Math.max(0, Math.min((int) (center * ratio) - getMeasuredWidth() / 2,
                maxPos() - getMeasuredWidth()));
        invalidate();
    }

    /**
     * Width of the whole waveform in pixels at the current zoom level.
     */
    public int maxPos() {
        // Truncated, so a fraction of a pixel at the end is dropped.
        return soundFile == null ? 0 : (int) (soundFile.numFrames * zoomFactors[zoomLevel]);
    }

    public int secondsToFrames(double seconds) {
        // There are sampleRate / samplesPerFrame frames per second. At 44100 Hz and 1152 samples
        // per frame, 2 s is 76.56 frames, which rounds to 77.
        return soundFile == null ? 0 : (int) (seconds * soundFile.sampleRate / soundFile.samplesPerFrame + 0.5);
    }

    public int secondsToPixels(double seconds) {
        return (int) (secondsToFrames(seconds) * zoomFactors[zoomLevel] + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        if (soundFile == null || soundFile.sampleRate == 0) {
            return 0;
        }
        // The inverse of secondsToPixels, without rounding. A zero sample rate gives 0 instead of
        // dividing by zero.
        return pixels / zoomFactors[zoomLevel] * soundFile.samplesPerFrame / soundFile.sampleRate;
    }

    public int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        // The view is not invalidated here; the caller redraws.
        selectionStart = start;
        selectionEnd = end;
        this.offset = offset;
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. While a pinch is in progress, touches are not
        // passed to the listener.
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() || listener == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile != null && soundFile.numFrames > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int center = height / 2;
            double factor = zoomFactors[zoomLevel];
            // Starting at 1 keeps the division below defined for a silent file. The gains are
            // scanned again on every draw.
            int maxGain = 1;
            for (int gain : soundFile.frameGains) {
                maxGain = Math.max(maxGain, gain);
            }
            int max = maxPos();
            for (int x = 0; x < width && offset + x < max; x++) {
                int pos = offset + x;
                // Converts the pixel to a frame and clamps it, because rounding can point one
                // frame past the end.
                int frame = Math.min(soundFile.numFrames - 1, (int) (pos / factor));
                // Multiplied as a long so large gains cannot overflow. Example: gain 50, maxGain
                // 100 and height 200 give center 100 and half 49.
                int half = (int) ((long) soundFile.frameGains[frame] * (center - 2) / maxGain);
                Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedPaint : unselectedPaint;
                canvas.drawLine(x, center - half, x, center + 1 + half, paint);
                // The playback line is drawn only where the pixel matches exactly.
                if (pos == playbackPos) {
                    canvas.drawLine(x, 0, x, height, playbackPaint);
                }
            }
            // Both borders are drawn even when they are scrolled out of view, and Canvas clips
            // whatever falls outside.
            canvas.drawLine(selectionStart - offset + 0.5f, 0, selectionStart - offset + 0.5f, height, borderPaint);
            canvas.drawLine(selectionEnd - offset + 0.5f, 0, selectionEnd - offset + 0.5f, height, borderPaint);
        }
        if (listener != null) {
            // The listener is notified on every draw, even before a file is set.
            listener.waveformDraw();
        }
    }
}
