/*
 * Immutable record of a picked file, whether it is a picture or a video, and its length, all fixed
 * in the constructor.
 */
package com.pribevan.xsb_mine.bean;

import java.io.File;

/**
 * A picked picture or video (duration in ms) of a news tip.
 */
public class MediaBean {
    public enum Type {
        Image, Video
    }

    private final File file;
    private final Type type;
    /**
     * Stored as given; nothing here ties it to the type.
     */
    private final long duration;

    public MediaBean(File file, Type type, long duration) {
        this.file = file;
        this.type = type;
        this.duration = duration;
    }

    public File getFile() {
        return file;
    }

    public Type getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }
}
