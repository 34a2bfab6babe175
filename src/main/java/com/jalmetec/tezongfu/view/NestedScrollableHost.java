/*
 * Wraps a single scrollable child placed inside a ViewPager2 and steers whether ancestors may take
 * over a touch gesture. On the first pre-draw pass it walks up the view tree to find the
 * ViewPager2 whose orientation drives the checks; until one is found, touches pass straight
 * through. On ACTION_DOWN it blocks parent interception when the child can scroll along the
 * pager's axis. On later moves past the touch slop, it weighs x and y travel and either hands the
 * gesture back or keeps it, depending on which axis dominates and whether the child can still
 * scroll that way. Interception itself is left to FrameLayout.
 */
package com.jalmetec.tezongfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

public class NestedScrollableHost extends FrameLayout {
    /**
     * Minimum weighted travel in pixels before a move counts as a drag; set in init.
     */
    private int touchSlop = 0;
    /**
     * Position of the last ACTION_DOWN, used to measure travel on each ACTION_MOVE.
     */
    private float startX = 0f;
    private float startY = 0f;
    //垂直系数，默认为1
    private int verticalFactor = 1;
    //水平偏移系数，默认为1
    private int horizontalFactor = 1;
    private ViewPager2 viewPager = null;
    //要查找的父ViewPager2方向：1为垂直，2为水平，其他值不限
    private int nestedOrientation = 0;

    public NestedScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Checks the first child only. The sign is flipped because a positive delta, a finger moving
     * right or down, reveals content toward the start: delta 40 becomes direction -40, asking
     * whether the child can scroll left or up. Any orientation other than the two ViewPager2
     * constants throws.
     */
    private boolean canScrollInDirection(int orientation, float delta) {
        int direction = -(int)delta;
        View child = getChildAt(0);
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                return child.canScrollHorizontally(direction);
            case ViewPager2.ORIENTATION_VERTICAL:
                return child.canScrollVertically(direction);
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouchIntercept(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private void handleTouchIntercept(MotionEvent e) {
        if (viewPager == null) {
            return;
        }
        int orientation = viewPager.getOrientation();
        // With both factors at their default of 1 the sum is 2, so this is false unless a factor
        // is raised. When it is true, the handler runs even for a child that cannot scroll, and
        // cross-axis gestures keep parent interception blocked.
        boolean isAllFactorDisabled = horizontalFactor + verticalFactor > 2;
        //如果子View可在任一方向滑动，则考虑触发滑动事件
        if (canScrollInDirection(orientation, -1f) || canScrollInDirection(orientation, 1f) || isAllFactorDisabled) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                startX = e.getX();
                startY = e.getY();
                // Disable parent touch event handling (if possible).
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = e.getX() - startX;
                float dy = e.getY() - startY;
                // True when the pager pages horizontally; y travel is then halved and x kept
                // whole, and the reverse applies for a vertical pager.
                boolean isVertical = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                float scaleX = isVertical ? 1f : 0.5f;
                float scaleY = isVertical ? 0.5f : 1f;
                float errorX = Math.abs(dx) * scaleX * horizontalFactor;
                float errorY = Math.abs(dy) * scaleY * verticalFactor;
                //超过滑动限制判断
                if (errorX > touchSlop || errorY > touchSlop) {
                    // Example with a horizontal pager, touchSlop 8, dx 10 and dy 30: errorX is 10
                    // and errorY is 15, both past the slop, and errorY is larger, so this branch
                    // runs and, with default factors, parents may intercept again.
                    if (isVertical == errorY > errorX) {
                        getParent().requestDisallowInterceptTouchEvent(isAllFactorDisabled);
                    } else {
                        // Along the pager's axis the gesture stays with the child only while the
                        // child can still scroll in the finger's direction; at its end, ancestors
                        // are allowed to take the gesture.
                        if (canScrollInDirection(orientation, isVertical ? dx : dy)) {
                            // Child can scroll, disallow parents to intercept
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // Child cannot scroll, allow parents to intercept
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
    }

    private void init(Context context) {
        //touchSlop为系统认定为滑动的最小像素距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        //获取父布局ViewPager2，通过ViewTreeObserver.OnPreDrawListener遍历树
        // 在获取绘制元素时的监听器，在所有元素绘制前会调用onPreDraw获取父布局对象
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The walk starts from the direct parent; a parent that is not a View, such as the
                // view root, ends it with null.
                ViewParent next = NestedScrollableHost.this.getParent();
                View parent = next instanceof View ? (View) next : null;
                //只找ViewPager2父类元素
                while (parent != null && !(parent instanceof ViewPager2) || canNestedScroll(parent)) {
                    // The walk stops at the first ViewPager2 that canNestedScroll does not skip.
                    // With nestedOrientation 0 no pager is skipped, and if none is found viewPager
                    // stays null, so handleTouchIntercept returns at once.
                    next = parent.getParent();
                    parent = next instanceof View ? (View) next : null;
                }
                //找到ViewPager2元素，获取参数
                viewPager = (ViewPager2) parent;
                //移除监听器，节约资源
                getViewTreeObserver().removeOnPreDrawListener(this);
                //返回false，表示不继续绘制
                return false;
            }
        });
    }

    /**
     * Decides whether the ancestor walk skips a view: 1 skips each ViewPager2 that is not
     * vertical, 2 skips each one that is not horizontal, and any other value skips nothing, so the
     * nearest pager is used.
     */
    private Boolean canNestedScroll(View view) {
        int targetOrientation;
        switch (nestedOrientation) {
            case 1:
                targetOrientation = ViewPager2.ORIENTATION_VERTICAL;
                return view instanceof ViewPager2 && ((ViewPager2) view).getOrientation() != targetOrientation;
            case 2:
                targetOrientation = ViewPager2.ORIENTATION_HORIZONTAL;
                return view instanceof ViewPager2 && ((ViewPager2) view).getOrientation() != targetOrientation;
            default:
                return false;
        }
    }
}
