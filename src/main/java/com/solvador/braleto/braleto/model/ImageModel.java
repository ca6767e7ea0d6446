package com.solvador.braleto.braleto.model;

import android.graphics.Bitmap;

/** A picked picture of the report form: its bitmap and its file path ("-1" for the add tile). */
public class ImageModel {

    private Bitmap bitmap;
    private String path;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
