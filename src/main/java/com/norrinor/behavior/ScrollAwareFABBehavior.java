/*
 * Hides a floating action button while a vertical nested scroll consumes downward movement and
 * shows it again when upward movement is consumed. The coordinator layout calls
 * onStartNestedScroll to decide whether to follow a scroll, and only accepted scrolls reach
 * onNestedScroll, which compares the consumed distance with the button's visibility.
 */
package com.norrinor.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Needed so a layout attribute can name this behavior; the context and attributes are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
            super();
        }

        public ScrollAwareFABBehavior() {
            super();
        }

        /**
         * Accepts a scroll only when the axes mask equals the vertical axis exactly; any other
         * mask is left to the parent behavior.
         */
        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
        View directTargetChild, View target, int nestedScrollAxes, int type) {
            //ensure we react to vertical scrolling
            return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                    || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
        View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            //hide the FAB on scroll down, show it again on scroll up
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

            // Positive dyConsumed hides, negative shows, zero does nothing; the visibility test
            // keeps a hide or show from being started again while it already holds.
            if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);
                        // Leaves the hidden button INVISIBLE, which the show branch accepts since
                        // it only requires the button not to be VISIBLE.
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
                child.show();
            }

        }
}
