// Stands in for the AMap map SDK (com.amap.api.maps.MapView): a plain view that draws its AMap
// as a flat sheet around the camera centre: lines, markers (their icons, or dots) and the own
// position. Taps go to the AMap's marker and map listeners; an info window shows above its marker.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View infoWindow;
    private Marker infoMarker;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xE2));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.stop();
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.camera.zoom) / 360 * density;
    }

    private PointF toScreen(LatLng p) {
        double k = pixelsPerDegree();
        LatLng c = map.camera.target;
        double cos = Math.max(0.01, Math.cos(Math.toRadians(c.latitude)));
        return new PointF((float) (getWidth() / 2.0 + (p.longitude - c.longitude) * k),
                (float) (getHeight() / 2.0 - (p.latitude - c.latitude) * k / cos));
    }

    private LatLng fromScreen(float x, float y) {
        double k = pixelsPerDegree();
        LatLng c = map.camera.target;
        double cos = Math.max(0.01, Math.cos(Math.toRadians(c.latitude)));
        return new LatLng(c.latitude - (y - getHeight() / 2.0) * cos / k, c.longitude + (x - getWidth() / 2.0) / k);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines) {
            List<LatLng> points = line.getOptions().getPoints();
            paint.setColor(line.getOptions().getColor());
            paint.setStrokeWidth(line.getOptions().getWidth());
            for (int i = 1; i < points.size(); i++) {
                PointF a = toScreen(points.get(i - 1)), b = toScreen(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition());
            Bitmap icon = bitmapOf(marker.getOptions().getIcon());
            if (icon != null) {
                float w = icon.getWidth() * marker.getScale(), h = icon.getHeight() * marker.getScale();
                canvas.drawBitmap(icon, null, new android.graphics.RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 6 * density * marker.getScale(), paint);
            }
        }
        if (map.myLocation != null) {
            PointF p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(map.myLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, 20 * density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(map.myLocationStyle.getStrokeColor());
            canvas.drawCircle(p.x, p.y, 20 * density, paint);
            Bitmap icon = bitmapOf(map.myLocationStyle.getMyLocationIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(p.x, p.y, 5 * density, paint);
            }
        }
    }

    private Bitmap bitmapOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < 10 * density) {
            performClick();
            tap(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void tap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            PointF p = toScreen(marker.getPosition());
            Bitmap icon = bitmapOf(marker.getOptions().getIcon());
            float half = icon == null ? 12 * density : Math.max(icon.getWidth() / 2f, 12 * density);
            float top = icon == null ? p.y - 12 * density : p.y - Math.max(icon.getHeight(), 12 * density);
            if (Math.abs(x - p.x) <= half && y >= top && y <= p.y + 12 * density) {
                map.markerTapped(marker);
                return;
            }
        }
        map.mapTapped(fromScreen(x, y));
    }

    View defaultInfoWindow(Marker marker) {
        TextView text = new TextView(getContext());
        String snippet = marker.getOptions().getSnippet();
        text.setText(marker.getOptions().getTitle() + (snippet == null ? "" : "\n" + snippet));
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.BLACK);
        text.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
        return text;
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != window) {
            hideInfoWindow();
            if (window.getParent() instanceof android.view.ViewGroup)
                ((android.view.ViewGroup) window.getParent()).removeView(window);
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        infoWindow = window;
        infoMarker = marker;
        requestLayout();
    }

    void hideInfoWindow() {
        if (infoWindow != null)
            removeView(infoWindow);
        infoWindow = null;
        infoMarker = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoMarker != null) {
            PointF p = toScreen(infoMarker.getPosition());
            Bitmap icon = bitmapOf(infoMarker.getOptions().getIcon());
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            int x = (int) (p.x - w / 2f), y = (int) (p.y - (icon == null ? 12 * density : icon.getHeight()) - h);
            infoWindow.layout(x, y, x + w, y + h);
        }
    }
}
