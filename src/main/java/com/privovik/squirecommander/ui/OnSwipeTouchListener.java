/*
 * Turns a vertical drag on a view into swipe callbacks. onTouch stores the y of the down event,
 * and on up or cancel compares the end y with it. Past 10 pixels it calls onSwipeBottom for a
 * downward move and onSwipeTop for an upward one. The swipe hooks are empty, so subclasses
 * override the ones they need. An inner gesture listener holds the same distance test for flings,
 * adding a 10 pixels-per-second velocity floor.
 */
package com.privovik.squirecommander.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    /**
     * Y of the most recent down event, read back when the gesture ends.
     */
    private float startY = 0;
    private float diffY;

    private static final int SWIPE_THRESHOLD = 10;
    private static final int SWIPE_VELOCITY_THRESHOLD = 10;

    public OnSwipeTouchListener (Context ctx){
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startY = event.getY();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Cancel counts as a release. Screen y grows downward, so start 100 and end 130
                // give 30 and a bottom swipe, while end 95 gives -5, within the threshold, and
                // nothing fires.
                diffY = event.getY() - startY;

                if(Math.abs(diffY) > SWIPE_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                }
                break;
            }
        }
        // Returning true consumes every event, so the rest of the gesture keeps arriving here.
        return true;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                // This local shadows the diffY field; the fling test does not touch the listener's
                // touch state.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
