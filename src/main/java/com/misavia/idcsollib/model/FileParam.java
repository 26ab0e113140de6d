package com.misavia.idcsollib.model;

/**
 * The file field of a NetSetting request; same as com.garsazo.lib.model.FileParam.
 */
public class FileParam extends com.garsazo.lib.model.FileParam {

    public FileParam(String fileKey, String filePath) {
        super(fileKey, filePath);
    }
}
