package com.galnovex.ebroker.data.entity;

import java.io.Serializable;

/**
 * A sound recording to play back. Serializable so it can travel in a fragment's arguments.
 */
public class RecordingItem implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    /**
     * A local path or a URL of the sound file.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
