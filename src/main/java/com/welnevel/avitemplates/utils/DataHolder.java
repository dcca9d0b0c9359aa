/*
 * A mutable holder of two strings, both null until they are set. Nothing here enforces the
 * path-and-name meaning given below.
 */
package com.welnevel.avitemplates.utils;

/**
 * A pair of strings: for downloaded files, the absolute path and the file name.
 */
public class DataHolder {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
