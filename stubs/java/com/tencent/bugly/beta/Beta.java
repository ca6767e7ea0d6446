// Plain stand-in for the Bugly upgrade SDK (a service this host cannot reach): its check answers that this version is the newest.
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

public class Beta {
    /** A manual, non-silent check tells the user, as the SDK's toast does, that no newer version exists. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (isManual && !isSilence) {
            Toast.makeText(application(), "你已经是最新版了", Toast.LENGTH_SHORT).show();
        }
    }

    /** The SDK keeps the context it was initialised with; the stand-in asks the process for its Application. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
