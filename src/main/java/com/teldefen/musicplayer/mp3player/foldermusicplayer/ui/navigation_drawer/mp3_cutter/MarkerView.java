/*
 * An image view that works as a focusable, draggable marker and forwards its touch, key, focus and
 * draw events to one MarkerListener. Drags report raw screen X. Held D-pad left or right keys
 * report a step that grows with repeatCount, and releasing the key resets it.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class MarkerView extends AppCompatImageView {
    public MarkerListener listener;
    /**
     * Counts key-down events since the last key up and sets the step size.
     */
    public int repeatCount;

    public interface MarkerListener {
        void onMarkerDraw();

        void moveLeft(MarkerView markerView, int pixels);

        void moveRight(MarkerView markerView, int pixels);

        void onEnterPressed(MarkerView markerView);

        void onFocusGained(MarkerView markerView);

        void onKeyReleased();

        void onMarkerDown(MarkerView markerView, float f);

        void onMarkerDrag(MarkerView markerView, float f);

        void onMarkerReleased(MarkerView markerView);
    }

    public MarkerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(true);
        this.repeatCount = 0;
        this.listener = null;
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        if (this.listener != null) {
            this.listener.onMarkerDraw();
        }
    }

    @Override
    public final void onFocusChanged(boolean z, int i, Rect rect) {
        // Notifies only when focus is gained, not when it is lost.
        if (z && this.listener != null) {
            this.listener.onFocusGained(this);
        }
        super.onFocusChanged(z, i, rect);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Codes 0, 1 and 2 are MotionEvent down, up and move. Every touch needs a listener,
        // because none of these calls is null-checked.
        switch (motionEvent.getAction()) {
            case 0:
                requestFocus();
                // Raw X is in screen coordinates, so positions stay consistent while the marker
                // itself moves.
                this.listener.onMarkerDown(this, motionEvent.getRawX());
                break;
            case 1:
                this.listener.onMarkerReleased(this);
                break;
            case 2:
                this.listener.onMarkerDrag(this, motionEvent.getRawX());
                break;
        }
        // Consumes every touch event, including actions not handled in the switch.
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Counts the press even when no listener is set.
        this.repeatCount++;
        // Step grows with the number of repeated key presses
        int duration = (int) Math.sqrt(this.repeatCount / 2 + 1);
        if (this.listener == null) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            // Codes 21, 22 and 23 are KeyEvent D-pad left, right and center.
            case 21:
                this.listener.moveLeft(this, duration);
                return true;
            case 22:
                this.listener.moveRight(this, duration);
                return true;
            case 23:
                this.listener.onEnterPressed(this);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release starts the next press at step 1 again.
        this.repeatCount = 0;
        if (this.listener != null) {
            this.listener.onKeyReleased();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }
}
