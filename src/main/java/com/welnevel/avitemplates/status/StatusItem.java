/*
 * Mutable holder for one status entry: a display name, a file path and a decoded thumbnail bitmap,
 * which stays null until setThumbnail is called.
 */
package com.welnevel.avitemplates.status;

import android.graphics.Bitmap;

public class StatusItem {
    String name;
    String path;
    Bitmap thumbnail;

    public String getName() {
        return this.name;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }
}
