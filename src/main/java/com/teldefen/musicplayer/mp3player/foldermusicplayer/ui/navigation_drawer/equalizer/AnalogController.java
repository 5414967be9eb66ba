/*
 * Draws a round knob with 24 dot positions, of which 3 to 21 are usable, and turns circular drags
 * into a stepped value. onTouchEvent maps each touch point to one of 24 sectors of 15 degrees,
 * adds the sector change to progressValue, clamps it to 3..21 and requests a redraw. onDraw then
 * paints the dots up to the value in the accent color and the rest in grey, and points the hand at
 * the value. The public progress is offset by 2 from progressValue, and the listener receives that
 * offset value on every touch event.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AnalogController extends View {

    public                  String  label;
    public                  int     lineColor;
    public                  int     progressColor;
    public                  float   centerX;
    public                  float   centerY;
    /**
     * Internal position in dot units; touch keeps it in 3..21, and the default of 3 reads as
     * progress 1.
     */
    public                  float   progressValue = 3.0F;
    public                  Paint   labelPaint;
    public                  Paint   ringPaint;
    public                  Paint   progressPaint;
    public                  Paint   handPaint;
    public                  float   touchAngle;
    public                  float   lastSector;

    public static final int DOT_COLOR_OFF = Color.parseColor("#797e80");
    public static final int OUTER_RING_COLOR = Color.parseColor("#797e80");
    public static final int INNER_RING_COLOR = Color.parseColor("#4e5052");
    public static final int ACCENT_COLOR = Color.parseColor("#00b4eb");

    /**
     * Must be set before the first touch, because onTouchEvent calls it without a null check.
     */
    public OnProgressChangedListener listener;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public String getLabel() {
        return this.label;
    }

    public int getLineColor() {
        return this.lineColor;
    }

    /**
     * Removes the offset of 2 and truncates, so a touch-driven value of 21 reads as 19.
     */
    public int getProgress() {
        return (int) (progressValue - 2);
    }

    public int getProgressColor() {return this.progressColor;}

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);

        // labelPaint Initialization
        this.labelPaint = new Paint();
        this.labelPaint.setColor(Color.WHITE);
        this.labelPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setTextSize(33f);
        this.labelPaint.setFakeBoldText(true);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);

        // ringPaint Initialization
        this.ringPaint = new Paint();
        this.ringPaint.setColor(ACCENT_COLOR);
        this.ringPaint.setStyle(Paint.Style.FILL);

        // progressPaint Initialization
        this.progressPaint = new Paint();
        this.progressPaint.setColor(ACCENT_COLOR);
        this.progressPaint.setStyle(Paint.Style.FILL);

        // handPaint Initialization
        this.handPaint = new Paint();
        this.handPaint.setColor(ACCENT_COLOR);
        this.handPaint.setStrokeWidth(7);

        // defaultValues
        this.label = "Label";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth()/2;
        centerY = getHeight()/2;
        // The dot circle fills about 90% of the smaller half-dimension, which leaves room for the
        // dots themselves and for the label.
        int radius = (int) (Math.min(centerX, centerY)*0.90625F);

        // Both loop bounds are clamped to 3..21, so a value from setProgress outside that range
        // still paints only the usable dots.
        float lowerOffset = Math.max(3.0F, progressValue);
        float upperOffset = Math.min(progressValue, 21.0F);

        // Dots are placed on 24 positions around the knob; positions 3..21 are usable
        for (int i = (int) lowerOffset; i < 22; i++) {
            // Grey dots run from the current position to 21.
            ringPaint.setColor(DOT_COLOR_OFF);
            // The angle 2π(1 − i/24), with sin for x and cos for y, puts index 0 straight below
            // the center, 6 left, 12 above and 18 right, so 3..21 sweep clockwise and leave a gap
            // at the bottom.
            canvas.drawCircle(centerX + (float) (radius * Math.sin(2 * Math.PI * (1.0 - i / 24.0F))),
                    centerY + (float) (radius * Math.cos(2 * Math.PI * (1.0 - i / 24.0F))),
                    radius / 15.0F,
                    ringPaint);
        }
        // Accent dots are drawn second, so the current index, which both loops cover, ends up
        // accent. Example: value 10 paints 10..21 grey, then 3..10 accent.
        for (int i = 3; i <= upperOffset; i++) {
            canvas.drawCircle(centerX + (float) (radius * Math.sin(2 * Math.PI * (1.0 - i / 24.0F))),
                    centerY + (float) (radius * Math.cos(2 * Math.PI * (1.0 - i / 24.0F))),
                    radius / 15.0F,
                    progressPaint);
        }

        // Uses the same angle formula as the dots, but a fractional value points between two dots.
        float handProgress = progressValue/24.0F;
        float handStartX = centerX + (float) (radius*0.4F*Math.sin(2 * Math.PI * (1.0 - handProgress)));
        float handStartY = centerY + (float) (radius*0.4F*Math.cos(2 * Math.PI * (1.0 - handProgress)));
        float handStopX  = centerX + (float) (radius*0.6F*Math.sin(2 * Math.PI * (1.0 - handProgress)));
        float handStopY  = centerY + (float) (radius*0.6F*Math.cos(2 * Math.PI * (1.0 - handProgress)));

        // ringPaint is recolored here, so its constructor color never reaches the screen. The two
        // filled rings sit inside the dot circle.
        ringPaint.setColor(OUTER_RING_COLOR);
        canvas.drawCircle(centerX,
                centerY,
                radius*0.8666667F,
                ringPaint);
        ringPaint.setColor(INNER_RING_COLOR);
        canvas.drawCircle(centerX,
                centerY,
                radius*0.73333335F,
                ringPaint);

        // Places the label centered below the knob, just past the dot circle at 1.1 radius.
        canvas.drawText(label, centerX, centerY + (float) (radius*1.1), labelPaint);

        // The hand spans 0.4 to 0.6 radius, inside the inner ring, so it must be drawn after the
        // rings to stay visible.
        canvas.drawLine(handStartX, handStartY, handStopX, handStopY, handPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Fires before the event is handled, so a move reports the value from before that move.
        listener.onProgressChanged((int) (progressValue - 2));
        // Returning true on down claims the gesture, so the move events that follow reach this
        // view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastSector = event.getX() - centerX;
            // The screen angle measured from straight down, clockwise, matches the dot layout.
            // Example: a touch directly left gives atan2 180°, minus 90 is 90, which is sector 6;
            // directly right gives −90, wrapped to 270, which is sector 18.
            lastSector = (float) (Math.atan2(event.getY() - centerY, lastSector)*180/3.141592653589793)-90;
            if (lastSector < 0) {
                lastSector += 360;
            }
            // Buckets into 15-degree sectors numbered 0..23.
            lastSector = (float) Math.floor(lastSector/15);

            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchAngle = event.getX() - centerX;
            touchAngle = (float) (Math.atan2(event.getY() - centerY, touchAngle)*180/3.141592653589793)-90;
            if (touchAngle < 0) {
                touchAngle += 360;
            }
            touchAngle = (float) Math.floor(touchAngle/15);

            // Crossing the bottom between sectors 23 and 0 is counted as a single step, not a jump
            // of 23.
            if (touchAngle == 0 && lastSector == 23) {
                progressValue++;
                if (progressValue > 21) {progressValue=21;}
            } else if (touchAngle == 23 && lastSector == 0) {
                progressValue--;
                if (progressValue < 3) {progressValue=3;}
            } else {
                // Adds the sector difference. Example: sector 6 to 8 with value 10 gives 12.
                progressValue = touchAngle - lastSector + progressValue;
                if (progressValue > 21) {progressValue=21;}
                if (progressValue < 3) {progressValue=3;}
            }
            // Later moves are measured from this sector, so each drag adds its steps in small
            // increments.
            lastSector = touchAngle;

            String.valueOf(progressValue);
            // Triggers onDraw to repaint the dots and hand at the new value.
            invalidate();
            return true;
        }
        // Consumes up so the gesture ends here; other actions fall back to View handling.
        if (event.getAction() == MotionEvent.ACTION_UP || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    //Set label for the controller
    public void setLabel(String label) { this.label = label; }

    //Set the line Color of the controller notch
    public void setLineColor(int lineColor) { this.lineColor = lineColor; }

    //Set the progress values
    public void setProgress(int progressValue) {
        // Stores the value with the offset of 2 added, so setProgress(5) gives 7 internally and
        // getProgress returns 5.
        this.progressValue = (progressValue + 2);
    }

    //Set the progress color of the controller
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    //Set the listener notified when the controller is touched
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }
}
