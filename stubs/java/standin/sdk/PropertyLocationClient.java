// Shared by the Baidu and AMap location client stand-ins (a device; this host has no positioning): reports the fix set by the system properties location.lat, location.lon, location.address and location.city.
package standin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports on the main looper after start(), then every interval() until stop() (once when interval() is 0). The
 * properties are read at each report; without location.lat there is no fix.
 */
public abstract class PropertyLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            long interval = interval();
            if (interval > 0) {
                handler.postDelayed(this, interval);
            } else {
                started = false;
            }
            report(System.getProperty("location.lat"), System.getProperty("location.lon"),
                    System.getProperty("location.address", ""), System.getProperty("location.city", ""));
        }
    };

    /** Milliseconds between reports, 0 for a single report. */
    protected abstract long interval();

    /** Hands one fix to the listener; lat is null without a fix. */
    protected abstract void report(String lat, String lon, String address, String city);

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
