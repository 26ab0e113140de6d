/*
 * Holds the settings for one network call: base URL, request, loading flag and text, multipart
 * flag with its files, and an SSL socket factory. There are no defaults: the booleans start false
 * and the references null.
 */
package com.garsazo.lib.model;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class XNetSet {

    private boolean    showLoading;
    private String     loadStr;
    private String     baseUrl;
    /**
     * The callbacks read this request for the what tag of their response; while it is null they
     * post nothing.
     */
    private xNtReq     mXNtReq;
    private boolean    isMulti;
    /**
     * The file list goes with isMulti; nothing here checks that the two agree.
     */
    private List<FileParam> files;
    private SSLSocketFactory sslFac;

    public xNtReq getXNtReq() {
        return mXNtReq;
    }

    public void setXNtReq(xNtReq mXNtReq) {
        this.mXNtReq = mXNtReq;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public String getLoadStr() {
        return loadStr;
    }

    public void setLoadStr(String loadStr) {
        this.loadStr = loadStr;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<FileParam> getFiles() {
        return files;
    }

    public void setFiles(List<FileParam> files) {
        this.files = files;
    }

    public SSLSocketFactory getSslFac() {
        return sslFac;
    }

    public void setSslFac(SSLSocketFactory sslFac) {
        this.sslFac = sslFac;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }
}
