/*
 * A wrapping row layout in two passes that must agree: onMeasure walks the visible children, wraps
 * a line when the next one would pass the available width, stops at maxLine and writes how many it
 * fitted into totalCount. onLayout repeats the same wrapping from its final bounds and collapses
 * every child after the first totalCount to an empty rectangle, so it relies on the preceding
 * measure pass. Both passes cast child params to MarginLayoutParams, which is why the params
 * overrides below always create that class. Gone children are skipped in both passes and not
 * counted.
 */
package com.jalmetec.tezongfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them onto new lines, at most maxLine lines
 * (no limit by default); children that do not fit are not shown. getTotalCount tells how many
 * children the last layout pass placed.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Integer.MAX_VALUE means no limit, since the line count never reaches it.
     */
    private int maxLine = Integer.MAX_VALUE;
    /**
     * Written by every measure pass and read by onLayout and getTotalCount.
     */
    private int totalCount;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        // requestLayout triggers a new measure, so the new limit changes totalCount and the
        // layout.
        requestLayout();
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, and all children sit on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0, lines = 1, placed = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec and this layout's padding, not
            // against what is left of its line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test keeps a child wider than the line from opening an empty line
            // first: it takes a line of its own. With 300 pixels and children of 120, the third
            // gives 240 + 120 > 300 and starts line two.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                if (lines == maxLine) {
                    // At the line limit the first child that would wrap and all later ones are
                    // left out of totalCount.
                    break;
                }
                lines++;
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            // The measured width is the widest line, not the available width.
            width = Math.max(width, lineWidth);
            placed++;
        }
        totalCount = placed;
        // The last line's height is added here, since it is only added inside the loop when a line
        // wraps.
        height += lineHeight;
        // resolveSize keeps the size within an AT_MOST or EXACTLY spec.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineHeight = 0, placed = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children beyond the measured count get a zero-size rectangle at the origin, so they
            // take no space and do not show.
            if (placed >= totalCount) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The wrap rule matches onMeasure, so lines break at the same children as long as the
            // final width equals the measured one.
            if (x > 0 && x + cw > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // Each child sits inside its slot, shifted by its left and top margins.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            placed++;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML attributes become margin params, so layout_margin values in XML are honoured.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Params of any other class are converted, and only width and height are kept.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes the framework convert them through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
