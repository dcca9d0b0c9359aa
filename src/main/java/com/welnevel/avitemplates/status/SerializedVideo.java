/*
 * Serializable holder of a video's name and path, where only the path can be read back, through
 * getPath.
 */
package com.welnevel.avitemplates.status;

import java.io.Serializable;

public class SerializedVideo implements Serializable {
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
