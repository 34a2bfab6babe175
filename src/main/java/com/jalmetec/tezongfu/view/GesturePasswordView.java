/*
 * Draws a centred 3x3 grid of rings and tracks one finger: a down event starts a new drawing, each
 * move adds the cell under the finger once, and an up event passes a copy of the sequence to
 * onDrawingFinished. That method reads the state from the preferences each time, so changes made
 * by saveGesture or onVerifySuccess apply to the next drawing. The stored gesture is a
 * comma-separated list of cell indices (row * 3 + column), written by saveGesture and parsed back
 * by getSavedGesture.
 */
package com.jalmetec.tezongfu.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3 x 3 gesture lock. Its mode follows the stored gesture state ("state" in the STATE_DATA
 * preferences): 101, no gesture on, sets one (drawn twice; when both match it is stored, the
 * state becomes 100 and the host hears success, otherwise failure and the drawing starts over);
 * 100 verifies, handing each finished drawing to the host, which compares it with
 * getSavedGesture(). Every result goes to the host (the view's context, or its fragment's
 * activity, when it implements GestureCallBack) with the state it was drawn in.
 */
public class GesturePasswordView extends View {
    public static final int STATE_ON = 100;
    public static final int STATE_OFF = 101;
    private static final String PREFS = "STATE_DATA";

    /**
     * The cells of the current drawing in touch order, with no cell twice.
     */
    private final List<GestureBean> passwordList = new ArrayList<>();
    /**
     * Holds the first accepted drawing while a gesture is being set; null otherwise.
     */
    private List<GestureBean> firstDrawing;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down, so no trailing line is drawn.
     */
    private float touchX = -1, touchY = -1;
    private GestureCallBack callBack;

    public GesturePasswordView(Context context) {
        this(context, null);
    }

    public GesturePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4);
        circlePaint.setColor(Color.parseColor("#B0B8C8"));
        selectedPaint.setColor(Color.parseColor("#1F5ECA"));
        linePaint.setColor(Color.parseColor("#1F5ECA"));
        linePaint.setStrokeWidth(8);
        // Unwraps ContextWrapper layers, so a host activity behind a themed wrapper is still
        // found; without a host, results go nowhere.
        for (Context c = context; c != null; c = c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null) {
            if (c instanceof GestureCallBack) {
                callBack = (GestureCallBack) c;
                break;
            }
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private int state() {
        // With no stored state the lock counts as off, and a new gesture is set.
        return prefs().getInt("state", STATE_OFF);
    }

    /** The stored gesture, empty when none is stored. */
    public List<GestureBean> getSavedGesture() {
        List<GestureBean> list = new ArrayList<>();
        String saved = prefs().getString("gesture", "");
        // "0,4,8" gives (0,0), (1,1), (2,2); an empty stored value splits into one empty piece,
        // which is skipped.
        for (String cell : saved.split(",")) {
            if (!cell.isEmpty()) {
                int i = Integer.parseInt(cell);
                list.add(new GestureBean(i / 3, i % 3));
            }
        }
        return list;
    }

    private void saveGesture(List<GestureBean> list) {
        StringBuilder sb = new StringBuilder();
        for (GestureBean b : list) {
            // Row 2, column 1 is stored as 7.
            sb.append(sb.length() > 0 ? "," : "").append(b.getX() * 3 + b.getY());
        }
        // The gesture and the on state are written in one edit, so they change together.
        prefs().edit().putString("gesture", sb.toString()).putInt("state", STATE_ON).apply();
    }

    /** The old gesture was confirmed: it is dropped and the gesture lock is off until a new one is set. */
    public void onVerifySuccess() {
        prefs().edit().remove("gesture").putInt("state", STATE_OFF).apply();
    }

    public void clearGesture() {
        passwordList.clear();
        // Resetting the touch point also removes the trailing line on the next redraw.
        touchX = touchY = -1;
    }

    /** A square as wide as it is given, or as high where the height is the smaller bound. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified height imposes no bound, so the side follows the width alone.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    private float cell() {
        // A cell is a third of the shorter side, so the grid fills that side and stays centred on
        // the longer one.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int col) {
        // With 900 by 600 pixels a cell is 200 and the grid is offset by 150, so column 0 is
        // centred at 250.
        return (getWidth() - cell() * 3) / 2 + cell() * (col + 0.5f);
    }

    private float centerY(int row) {
        return (getHeight() - cell() * 3) / 2 + cell() * (row + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rings use a quarter of a cell as radius; selected dots use half of that.
        float r = cell() / 4;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                canvas.drawCircle(centerX(col), centerY(row), r, circlePaint);
            }
        }
        for (int i = 0; i < passwordList.size(); i++) {
            GestureBean b = passwordList.get(i);
            // getY is the column and gives the horizontal position, while getX is the row and
            // gives the vertical one.
            canvas.drawCircle(centerX(b.getY()), centerY(b.getX()), r / 2, selectedPaint);
            if (i > 0) {
                GestureBean a = passwordList.get(i - 1);
                canvas.drawLine(centerX(a.getY()), centerY(a.getX()), centerX(b.getY()), centerY(b.getX()), linePaint);
            }
        }
        // While a finger is down, a line follows it from the last chosen cell.
        if (!passwordList.isEmpty() && touchX >= 0) {
            GestureBean last = passwordList.get(passwordList.size() - 1);
            canvas.drawLine(centerX(last.getY()), centerY(last.getX()), touchX, touchY, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch-down discards the previous drawing.
                clearGesture();
                // the layouts hold the pad in a ScrollView: the drag draws, it does not scroll
                getParent().requestDisallowInterceptTouchEvent(true);
            // There is no break after ACTION_DOWN, so the cell under the first touch is picked up
            // as well.
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                touchX = touchY = -1;
                // A copy is passed, so clearing passwordList later does not empty the list the
                // host or firstDrawing holds.
                onDrawingFinished(new ArrayList<>(passwordList));
                break;
            default:
                // Other actions, such as a cancel, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    private void addCellAt(float x, float y) {
        // The hit radius is a third of a cell, larger than the drawn ring, so a touch just outside
        // a ring still selects it; cells the finger jumps over are not added.
        float r = cell() / 3;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                if (Math.hypot(x - centerX(col), y - centerY(row)) <= r) {
                    GestureBean bean = new GestureBean(row, col);
                    // contains relies on GestureBean.equals, so re-entering a cell adds nothing.
                    if (!passwordList.contains(bean)) {
                        passwordList.add(bean);
                    }
                }
            }
        }
    }

    private void onDrawingFinished(List<GestureBean> drawing) {
        int state = state();
        if (callBack == null) {
            return;
        }
        // While the lock is on, every drawing is reported as successful, and the host decides by
        // comparing it with getSavedGesture().
        if (state != STATE_OFF) {
            callBack.onGestureResult(state, drawing, true);
            return;
        }
        // Drawings of fewer than four cells are rejected, and a pending first drawing is kept for
        // the next attempt.
        if (drawing.size() < 4) {
            callBack.onGestureResult(state, drawing, false);
        } else if (firstDrawing == null) {
            // The first valid drawing is kept without a callback, and the pad is cleared for the
            // confirming drawing.
            firstDrawing = drawing;
            clearGesture();
        } else if (firstDrawing.toString().equals(drawing.toString())) {
            firstDrawing = null;
            saveGesture(drawing);
            callBack.onGestureResult(state, drawing, true);
        } else {
            firstDrawing = null;
            // On a mismatch both drawings are dropped, so the next drawing counts as a new first
            // one.
            clearGesture();
            callBack.onGestureResult(state, drawing, false);
        }
    }

    /** One point of the grid: its row (x) and column (y). */
    public static class GestureBean {
        private final int x;
        private final int y;

        public GestureBean(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GestureBean && ((GestureBean) o).x == x && ((GestureBean) o).y == y;
        }

        @Override
        public int hashCode() {
            // row * 3 + column gives 0 to 8 on the grid, the same index saveGesture stores, and it
            // is consistent with equals.
            return x * 3 + y;
        }

        @Override
        public String toString() {
            // onDrawingFinished compares drawings through this text, so both coordinates have to
            // stay in it.
            return "GestureBean{x=" + x + ", y=" + y + "}";
        }
    }

    /** The host of the view hears each result: the state it was drawn in, the drawing and whether it counted. */
    public interface GestureCallBack {
        void onGestureResult(int stateFlag, List<GestureBean> data, boolean success);
    }
}
