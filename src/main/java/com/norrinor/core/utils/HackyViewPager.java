/*
 * A ViewPager whose paging can be switched off with setLocked. While locked it neither intercepts
 * nor handles touches. When unlocked, an exception from the normal interception is printed and
 * treated as no interception.
 */
package com.norrinor.core.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    private boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked this returns false, so the pager consumes no touch.
        return !locked && super.onTouchEvent(event);

    }

    public void setLocked(boolean lock) {
        this.locked = lock;


    }
}
