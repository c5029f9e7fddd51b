/*
 * Implements a CoordinatorLayout behavior that hides a floating action button while nested content
 * scrolls down and shows it again when scrolling reverses. The layout first calls
 * onStartNestedScroll, and returning true there subscribes this behavior to the later
 * onNestedScroll calls that toggle the button.
 */
package com.norrinor.organizationchooser.behaviour;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("unused")
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    public ScrollAwareFABBehavior() {
        super();
    }

    /**
     * CoordinatorLayout needs this two-argument constructor to build a behavior named in a layout
     * XML attribute; the arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The comparison is an exact match, so axes that combine vertical with horizontal are left
        // to the superclass decision.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout, FloatingActionButton child,
            View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(
                coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type);

        // A positive dyConsumed means the scrolled view consumed a downward scroll; the visibility
        // check stops a second hide animation while one is already running.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            // hide fab
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // CoordinatorLayout skips nested scroll dispatch to GONE children, so the
                    // button is left INVISIBLE rather than GONE to keep receiving the upward
                    // scroll that shows it again.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // show fab
            child.show();
        }
    }
}
