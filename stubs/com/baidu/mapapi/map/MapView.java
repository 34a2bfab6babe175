// Plain stand-in of the Baidu map SDK (host) for this project: a view that holds a BaiduMap, draws its
// overlays and location dot on a plain background (no tiles) and passes taps and touches to it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEFEDE8);
        setClickable(true);
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, while the SDK's view pauses and resumes its map rendering through these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            map.onLaidOut();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.hypot(event.getX() - downX, event.getY() - downY) <= slop) {
                map.dispatchTap(event.getX(), event.getY(), 24 * getResources().getDisplayMetrics().density);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polygon) {
                Polygon polygon = (Polygon) overlay;
                Path path = path(projection, polygon.points, true);
                fill(canvas, path, polygon.fillColor);
                if (polygon.stroke != null) {
                    outline(canvas, path, polygon.stroke.strokeWidth, polygon.stroke.color);
                }
            } else if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                outline(canvas, path(projection, line.points, false), line.width, line.color);
            } else if (overlay instanceof Circle) {
                Circle circle = (Circle) overlay;
                Point c = projection.toScreenLocation(circle.center);
                float r = projection.metersToEquatorPixels(circle.radius);
                Path path = new Path();
                path.addCircle(c.x, c.y, r, Path.Direction.CW);
                fill(canvas, path, circle.fillColor);
                if (circle.stroke != null) {
                    outline(canvas, path, circle.stroke.strokeWidth, circle.stroke.color);
                }
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Point p = projection.toScreenLocation(marker.position);
                if (marker.icon != null && marker.icon.bitmap != null) {
                    // Anchored at the middle of its bottom edge, as the SDK does by default.
                    canvas.drawBitmap(marker.icon.bitmap, p.x - marker.icon.bitmap.getWidth() / 2f,
                            p.y - marker.icon.bitmap.getHeight(), null);
                } else {
                    dot(canvas, p, 8, Color.RED);
                }
            }
        }
        MyLocationData location = map.getLocationData();
        if (map.isMyLocationEnabled() && location != null) {
            // Only a dot: accuracy and direction are not drawn here, while the SDK's location
            // layer also shows an accuracy circle.
            dot(canvas, projection.toScreenLocation(new LatLng(location.latitude, location.longitude)), 7, 0xFF1E88E5);
        }
    }

    private Path path(Projection projection, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    private void fill(Canvas canvas, Path path, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    private void outline(Canvas canvas, Path path, int width, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    private void dot(Canvas canvas, Point p, float radiusDp, int color) {
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(p.x, p.y, (radiusDp + 2) * density, paint);
        paint.setColor(color);
        canvas.drawCircle(p.x, p.y, radiusDp * density, paint);
    }
}
