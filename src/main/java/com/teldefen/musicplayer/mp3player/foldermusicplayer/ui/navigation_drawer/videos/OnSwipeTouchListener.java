/*
 * Turns raw touches into taps and swipes for video playback. onTouch tracks one gesture at a time
 * in touchDownX/Y, lastX/Y and swipeState. A down event resets them, and moves past 100 px pick an
 * axis and feed the abstract swipe callbacks. An up event then either toggles the player controls
 * or applies the swipe's seek. The tap runnable and the up handling both cast this to
 * VideoPlayerActivity.SwipeTouchHandler, so only that subclass works here.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class OnSwipeTouchListener implements View.OnTouchListener {

    public final Handler handler;
    public final Runnable singleTapRunnable;

    public float touchDownX;
    public float touchDownY;
    public float lastX;
    public float lastY;
    public int swipeState; // 0: none, 1: horizontal, 2: vertical

    public final boolean doubleTapEnabled;
    /**
     * Time in ms of the last tap's finger lift; 0 means no tap yet, which the double-tap test
     * excludes.
     */
    public long lastTapTime = 0;

    public OnSwipeTouchListener() {
        doubleTapEnabled = true;
        handler = new Handler();
        // Single-tap action: shows or hides the player controls; posted with a delay so a second
        // tap can cancel it
        singleTapRunnable = () -> {
            PlayerView playerView = ((VideoPlayerActivity.SwipeTouchHandler) this).getActivity().getBinding().playerView;
            if (playerView.isControllerVisible()) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        };
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Direction down = Direction.DOWN;
        Direction up = Direction.UP;
        Direction right = Direction.RIGHT;
        Direction left = Direction.LEFT;
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        // Actions 0, 1 and 2 are MotionEvent's down, up and move; any other action leaves the
        // state as it is.
        switch (event.getActionMasked()) {
            case 0:
                touchDownX = event.getX();
                touchDownY = event.getY();
                swipeState = 0;
                break;
            case 1:
                // Finger lifted
                if (swipeState == 0) {
                    // Just a tap
                    if (doubleTapEnabled) {
                        long now = System.currentTimeMillis();
                        // E.g. a lift at 1000 ms and another at 1120 ms is a double tap (120 <=
                        // 150); a lift at 1200 ms is too late, because the first tap's runnable
                        // has already run after its 150 ms delay.
                        if (now - lastTapTime <= 150 && lastTapTime != 0) {
                            // Double tap detected: drop the pending single tap
                            handler.removeCallbacks(singleTapRunnable);
                            return true;
                        }
                    }
                    lastTapTime = System.currentTimeMillis();
                    if (doubleTapEnabled) {
                        handler.postDelayed(singleTapRunnable, 150);
                    } else {
                        handler.post(singleTapRunnable);
                    }
                } else {
                    // Swipe finished: apply the pending seek and hide the seek overlay
                    VideoPlayerActivity.SwipeTouchHandler swipeTouchHandler = (VideoPlayerActivity.SwipeTouchHandler) this;
                    float seekTarget = swipeTouchHandler.seekTarget;
                    // A negative seekTarget skips the seek, but the overlay is still hidden below.
                    if (seekTarget >= 0.0f) {
                        VideoPlayerActivity activity = swipeTouchHandler.getActivity();
                        // The cast drops any fraction, e.g. 12345.9f seeks to 12345; with no
                        // player the seek is skipped.
                        long position = (long) seekTarget;
                        Player player = activity.getExoPlayer();
                        if (player != null) {
                            player.seekTo(position);
                        }
                    }
                    View overlay = swipeTouchHandler.getActivity().positionText;
                    if (overlay != null) {
                        overlay.setVisibility(View.GONE);
                    }
                    swipeState = 0;
                }
                break;

            case 2:
                // Before a swipe starts, deltas run from the touch-down point. After that they run
                // from lastX/lastY, which are set only when the swipe is recognised, so progress
                // is the distance from that point.
                float deltaX = swipeState == 0 ? event.getX() - touchDownX : event.getX() - lastX;
                float deltaY = swipeState == 0 ? event.getY() - touchDownY : event.getY() - lastY;

                // Horizontal is tested first, so a move past 100 px on both axes becomes
                // horizontal. E.g. down at x=200 and a move to x=350 give deltaX=150: state 1,
                // lastX=350, onSwipeStart(RIGHT), then onSwipeProgress(RIGHT, 150) from the same
                // event.
                if (swipeState == 0 && Math.abs(deltaX) > 100) {
                    swipeState = 1; // Horizontal
                    lastX = event.getX();
                    lastY = event.getY();
                    if (deltaX > 0) onSwipeStart(right);
                    else onSwipeStart(left);
                } else if (swipeState == 0 && Math.abs(deltaY) > 100) {
                    swipeState = 2; // Vertical
                    lastX = event.getX();
                    lastY = event.getY();
                    if (deltaY > 0) onSwipeStart(down);
                    else onSwipeStart(up);
                }

                // Progress is passed as a positive distance with the sign carried by the
                // direction. After lastX=350, a move to x=300 reports LEFT 50 while swipeState
                // stays horizontal.
                if (swipeState == 1) {
                    if (deltaX > 0) onSwipeProgress(right, deltaX);
                    else onSwipeProgress(left, -deltaX);
                } else if (swipeState == 2) {
                    if (deltaY > 0) onSwipeProgress(down, deltaY);
                    else onSwipeProgress(up, -deltaY);
                }
                break;
        }
        // Every event is consumed, which keeps the view receiving the rest of the gesture after
        // the down event.
        return true;
    }

    /**
     * Called once per gesture, when the 100 px threshold is first crossed, with the direction of
     * that move.
     */
    public abstract void onSwipeStart(Direction direction);

    public abstract void onSwipeProgress(Direction direction, float progressPx);

    public enum Direction {
        LEFT,
        RIGHT,
        UP,
        DOWN
    }
}
