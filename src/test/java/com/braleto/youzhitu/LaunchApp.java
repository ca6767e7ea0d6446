/*
 * Launches whatever activity the manifest marks as launcher under Robolectric and records how its
 * first screen looks. The launch intent comes from the package manager. Its component class is
 * loaded by name and started through the inherited start helper. The decor view's visible subtree
 * is then printed depth first and drawn into an ARGB bitmap saved as a PNG. The native graphics
 * mode and the fixed 360x640dp xhdpi qualifiers pin the screen configuration that the layout is
 * measured and drawn against.
 */
package com.braleto.youzhitu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the server stand-in, then the manifest's launcher activity under Robolectric; prints the
 * screen's view tree and writes target/screenshots/launch.png. Run with: mvn -q test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        System.out.println("Server:      " + server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher:    " + launch.getComponent().getClassName());
        // asSubclass throws ClassCastException at once if the manifest's launcher class is not an
        // Activity.
        Activity a = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        View root = a.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size: at xhdpi (2x density), a decor view
        // filling the 360x640dp screen gives 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launch.png");
        // mkdirs creates target/screenshots on a fresh build; its boolean result is ignored, so a
        // failure surfaces as an exception when the stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // The quality argument 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot:  " + out);
    }

    /**
     * Returning on anything but VISIBLE also skips the whole subtree of a GONE or INVISIBLE group;
     * each level of children is indented by two more spaces.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                + (((TextView) v).getHint() != null ? " hint=\"" + ((TextView) v).getHint() + "\"" : "") : "";
        // Only ids whose top byte is 0x7f (for example 0x7f0a0012 >>> 24 == 0x7f) are resolved to
        // entry names, so framework ids and generated ids, which have other top bytes, are never
        // looked up.
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
