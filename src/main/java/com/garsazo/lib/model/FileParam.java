package com.garsazo.lib.model;

/**
 * A form key and the local path of the file sent under it.
 */
public class FileParam {

    private String fileKey;
    private String filePath;

    public FileParam() {
    }

    public FileParam(String fileKey, String filePath) {
        this.fileKey = fileKey;
        this.filePath = filePath;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
