// Stand-in for the com.guanaj.easyswipemenulibrary swipe menu layout, written from the app's calls.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** First child is the content, second the right menu laid out past the right edge; drag left to reveal it. */
public class EasySwipeMenuLayout extends FrameLayout {
    private static EasySwipeMenuLayout openLayout;
    private final int touchSlop;
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) { this(context, null); }

    /**
     * Only a right menu is supported: XML attributes go to FrameLayout alone, and the library's
     * own ones, such as the left menu and the swipe switches, are not read.
     */
    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int l = x + lp.leftMargin, t = getPaddingTop() + lp.topMargin;
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            x = child.getRight() + lp.rightMargin;
        }
    }

    private int menuWidth() {
        return getChildCount() < 2 ? 0 : Math.max(0, getChildAt(1).getRight() - getWidth() + getPaddingRight());
    }

    private void openRightMenu() {
        if (openLayout != null && openLayout != this) openLayout.resetStatus();
        scrollTo(menuWidth(), 0);
        openLayout = this;
    }

    private void resetStatus() {
        scrollTo(0, 0);
        if (openLayout == this) openLayout = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (openLayout != null && openLayout != this) openLayout.resetStatus();
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                // While open, a touch on the content closes the menu instead of reaching the content.
                return downScroll > 0 && ev.getX() < getWidth() - downScroll;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            default:
                return false;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    int scroll = downScroll - (int) (ev.getX() - downX);
                    scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opening and closing jump straight to their scroll position with scrollTo, where
                // the library animates them with a Scroller.
                if (dragging && getScrollX() > menuWidth() / 2) openRightMenu();
                else resetStatus();
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        resetStatus();
        super.onDetachedFromWindow();
    }
}
