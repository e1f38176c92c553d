package com.galnovex.ebroker.data.info;

/**
 * A file offered for picking: its name, where it is, its size in bytes and a display time.
 */
public class FileInfo {
    private final String fileName;
    private final String filePath;
    private final long fileSize;
    private final String time;

    public FileInfo(String fileName, String filePath, long fileSize, String time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getTime() {
        return time;
    }
}
