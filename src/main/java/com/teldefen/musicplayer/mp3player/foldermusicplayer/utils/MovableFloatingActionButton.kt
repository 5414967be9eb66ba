/*
 * Lets a floating action button be dragged inside its parent by handling its own touch stream.
 * ACTION_DOWN stores the press point and the finger-to-view offset, ACTION_MOVE repositions the
 * view from that offset, and ACTION_UP decides between a drag and a click. A down event must set
 * the fields before moves give sensible positions.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MovableFloatingActionButton(context: Context?, attrs: AttributeSet?) :
    FloatingActionButton(context!!, attrs), View.OnTouchListener {

    private var touchDownX = 0f
    private var touchDownY = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        setOnTouchListener(this)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = motionEvent.rawX
                touchDownY = motionEvent.rawY
                // Offset from finger to view origin, e.g. view.x 100 and rawX 150 give -50, so the
                // view keeps the same grip point while it moves.
                offsetX = view.x - touchDownX
                offsetY = view.y - touchDownY
            }

            MotionEvent.ACTION_MOVE -> {

                val newX = motionEvent.rawX + offsetX
                val newY = motionEvent.rawY + offsetY

                // Assumes the parent is a View; the cast throws otherwise.
                val parentView = view.parent as View
                val parentWidth = parentView.width
                val parentHeight = parentView.height
                val viewWidth = view.width
                val viewHeight = view.height

                val parentLeft = 0f
                // Right bound, e.g. parent 500 and view 100 give 400, so rawX 600 with offset -50
                // yields 550, which is clamped to 400.
                val parentRight = (parentWidth - viewWidth).toFloat()
                val parentBottom = (parentHeight - viewHeight).toFloat()

                // keep the button inside its parent
                val constrainedX = min(parentRight, max(parentLeft, newX))
                val constrainedY = min(parentBottom, max(0f, newY))

                view.animate().x(constrainedX).y(constrainedY).setDuration(0).start()

            }

            MotionEvent.ACTION_UP -> {

                val upX = motionEvent.rawX
                val upY = motionEvent.rawY

                val dx = upX - touchDownX
                val dy = upY - touchDownY

                // a release close to the press point counts as a click
                val threshold = 10
                // Both axes must move less than 10 pixels; a longer drag falls through to return
                // true without a click.
                if (abs(dx) < threshold && abs(dy) < threshold) {
                    return performClick()
                }
            }

            else -> return onTouchEvent(motionEvent)
        }
        return true
    }

}
