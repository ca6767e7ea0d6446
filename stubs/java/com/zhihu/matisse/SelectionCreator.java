// Stand-in for the Matisse 0.5.x image picker (com.zhihu.matisse, not served by any registry here): the picker's settings, read by MatisseActivity.
package com.zhihu.matisse;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {
    /** The settings of the picker opened last. */
    public static SelectionCreator current;
    private final Matisse matisse;
    public final Set<MimeType> mimeTypeSet;
    public int themeId, maxSelectable = 1, gridExpectedSize, orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public boolean countable, capture;
    public CaptureStrategy captureStrategy;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        mimeTypeSet = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** Checked items show their order instead of a tick. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /**
     * Unlike Matisse, nothing here rejects a value below one; Matisse throws
     * IllegalArgumentException.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The picker always hands back the original files. */
    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    /**
     * Ignores the size, which Matisse takes as a limit in MB for original-size picks.
     */
    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Unlike Matisse, nothing here rejects a scale outside (0, 1].
     */
    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        current = this;
        matisse.start(requestCode);
    }
}
