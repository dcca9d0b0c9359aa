/*
 * Serializable name-and-path pair that VideoAdapter builds for each video and sends to
 * DisplayActivity as an intent extra.
 */
package com.welnevel.avitemplates.status;

import java.io.Serializable;

class VideoEntry implements Serializable {
    String name;
    String path;

    public String getPath() {
        return this.path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
