// Shared by the Baidu and AMap map view stand-ins (renderers; the real ones draw tiles): a plain view placing each child pinned to a point around the camera target (Web Mercator); the lifecycle calls do nothing.
package standin.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PinMapView extends FrameLayout {
    protected PinMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDEAE2);
    }

    /** Camera target latitude, longitude and zoom. */
    protected abstract double[] camera();

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double[] camera = camera();
        double world = 256 * Math.pow(2, camera[2]) * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Pin pin = (Pin) child.getLayoutParams();
            child.setTranslationX((float) ((pin.longitude - camera[1]) / 360 * world) - (pin.u - 0.5f) * child.getWidth());
            child.setTranslationY((float) ((y(camera[0]) - y(pin.latitude)) * world) + pin.yOffset
                    - (pin.v - 0.5f) * child.getHeight());
        }
    }

    /** Web Mercator y of a latitude, as a fraction of the world's height. */
    private static double y(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / (2 * Math.PI);
    }

    /** Places a child with its anchor (u, v: fractions of its size) yOffset pixels below the point. */
    public static class Pin extends FrameLayout.LayoutParams {
        public double latitude, longitude;
        final float u, v;
        final int yOffset;

        public Pin(double latitude, double longitude, float u, float v, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER);
            this.latitude = latitude;
            this.longitude = longitude;
            this.u = u;
            this.v = v;
            this.yOffset = yOffset;
        }
    }
}
