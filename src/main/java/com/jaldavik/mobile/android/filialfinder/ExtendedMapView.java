package com.jaldavik.mobile.android.filialfinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.Log2;

/**
 * MapView that rechecks the center and zoom 400 ms after the last touch or scroll event.
 */
public class ExtendedMapView
    extends MapView
{

    private static final String TAG = Log2.makeTag(ExtendedMapView.class);

    private boolean touchActive = false;

    private int lastZoom;

    private GeoPoint lastCenter;

    private Timer timer = new Timer();

    private ExtendedMapView mapView;

    private OnChangeListener changeListener = null;

    public ExtendedMapView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public ExtendedMapView (Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize ()
    {
        mapView = this;
        lastCenter = this.getMapCenter();
        lastZoom = this.getZoomLevel();
    }

    public void setOnChangeListener (OnChangeListener listener)
    {
        changeListener = listener;
    }

    @Override
    public boolean onTouchEvent (MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchActive = false;
        } else {
            touchActive = true;
        }

        // Every action restarts the check, ACTION_UP too, so a move is seen once the finger is
        // lifted. Any other action, including cancel, counts as an active touch.
        scheduleCenterCheck();
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged (int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        scheduleCenterCheck();
    }

    private void scheduleCenterCheck ()
    {
        // A cancelled Timer cannot schedule again, so a new one is created. Cancelling drops the
        // pending check, which debounces rapid events.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new CenterCheckTask(), 400);
    }

    public interface OnChangeListener
    {

    }

    final class CenterCheckTask
        extends TimerTask
    {
        @Override
        public final void run ()
        {
            // Runs on the timer thread. A moved center counts only while no touch is active; a
            // zoom change counts either way.
            final boolean touching = touchActive;
            if (changeListener != null && ((!touching && !getMapCenter().equals(lastCenter)) || getZoomLevel() != lastZoom)) {
                // OnChangeListener declares no callback, so nothing is notified
                OnChangeListener listener = changeListener;
                ExtendedMapView view = mapView;
                getMapCenter();
                GeoPoint previousCenter = lastCenter;
                getZoomLevel();
                int previousZoom = lastZoom;
            }
            // The zoom baseline is updated on every run, whether or not a change was seen; the
            // center baseline only while no touch is active, so a move held past a check is still
            // seen after release.
            if (!touching) {
                lastCenter = getMapCenter();
            }
            lastZoom = getZoomLevel();
        }
    }
}
