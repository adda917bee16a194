/*
 * A ViewPager that can ignore touch and can stretch or shorten its smooth scrolls. One flag,
 * checked in both the intercept and the touch handler, gates touch. Scroll time is scaled by
 * writing a factor into the DurationScroller held in scroller, and that field must be assigned
 * before the factor can take effect.
 */
package com.alvaria.next.classiclauncher.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import launcher.pager.DurationScroller;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager and PagerAnimationPage's preview pager. Swipes can be turned off, and the
 * smooth-scroll duration stretched through the DurationScroller put in the pager.
 */
public class CustomViewPager extends ViewPager {
    /** Set by PagerAnimationPage once it has swapped the pager's scroller for this one. */
    public DurationScroller scroller;
    /** Whether swipes change pages; setPagingEnabled writes it, PagerAnimationPage sets it too. */
    public boolean scrollerEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        scrollerEnabled = enabled;
    }

    public void setScrollDurationFactor(double factor) {
        // While scroller is null the call does nothing, so a factor given before the scroller is
        // set is dropped rather than kept.
        if (scroller != null) {
            scroller.durationFactor = factor;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits: with paging off, the pager neither takes touches away from its
        // children nor starts a drag of its own; page changes made from code go through other
        // paths.
        return scrollerEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollerEnabled && super.onTouchEvent(event);
    }
}
