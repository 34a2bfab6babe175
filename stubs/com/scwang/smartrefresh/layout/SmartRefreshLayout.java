// A small replacement of SmartRefreshLayout 1.x (SmartRefreshLayout), written for this project.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one scrolling content view. Pulling the content down at its top past the header's height
 * starts a refresh (OnRefreshListener.onRefresh); pulling it up at its end, or scrolling it to its
 * end, starts a load-more (OnLoadMoreListener.onLoadMore), unless load-more is off or the
 * no-more-data state is set. Each stays in progress until finishRefresh() / finishLoadMore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_PULL_UP = 3;
    private static final int STATE_LOADING = 4;

    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;

    private int state = STATE_NONE;
    private float downY;
    private float offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::loadMoreAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
        moveTo(0);
    }

    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        super.addView(view, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header.bringToFront();
        footer.bringToFront();
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /** The header shown while pulling down. */
    public RefreshHeader getRefreshHeader() {
        return () -> header;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING || state == STATE_PULL_DOWN) {
            state = STATE_NONE;
            moveTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == STATE_LOADING || state == STATE_PULL_UP) {
            state = STATE_NONE;
            moveTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    // ---------------------------------------------------------------- refresh and load-more

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        moveTo(indicatorHeight);
        header.setText("正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        moveTo(-indicatorHeight);
        footer.setText("正在加载...");
        loadMoreListener.onLoadMore(this);
    }

    /** A content scrolled to its end asks for the next page, as a pull-up would. */
    private void loadMoreAtEnd() {
        View view = content();
        if (state == STATE_NONE && canLoadMore() && view != null
                && view.canScrollVertically(-1) && !view.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        View view = content();
        if (view != null) {
            view.setTranslationY(newOffset);
        }
        header.setTranslationY(newOffset - indicatorHeight);
        footer.setTranslationY(newOffset + indicatorHeight);
        header.setVisibility(newOffset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(newOffset < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- touch

    /** Starts a drag when the move goes past the content's top (down) or end (up). */
    private boolean beginDrag(MotionEvent ev) {
        View view = content();
        float dy = ev.getY() - downY;
        if (state != STATE_NONE || view == null) {
            return false;
        }
        if (enableRefresh && dy > touchSlop && !view.canScrollVertically(-1)) {
            state = STATE_PULL_DOWN;
            header.setText("下拉可以刷新");
        } else if (dy < -touchSlop && canLoadMore() && !view.canScrollVertically(1)) {
            state = STATE_PULL_UP;
            footer.setText("上拉加载更多");
        } else {
            return false;
        }
        downY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return beginDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_PULL_DOWN && state != STATE_PULL_UP && !beginDrag(ev)) {
                    return true;
                }
                float dy = (ev.getY() - downY) / 2;
                if (state == STATE_PULL_DOWN) {
                    moveTo(Math.max(0, Math.min(dy, 2 * indicatorHeight)));
                    header.setText(offset >= indicatorHeight ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    moveTo(Math.min(0, Math.max(dy, -2 * indicatorHeight)));
                    footer.setText(-offset >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULL_DOWN) {
                    if (offset >= indicatorHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        finishRefresh();
                    }
                } else if (state == STATE_PULL_UP) {
                    if (-offset >= indicatorHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        finishLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
