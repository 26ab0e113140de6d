package com.garsazo.lib.net.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求参数封装类，配置页面级别的网络属性
 */
public class NetSet implements Serializable {
    private Context ctx;
    private boolean isShowLoading = false;  //是否显示加载框
    private String loadMsg = "Loading..."; //加载文案
    private String what = "";          //接口的识别码
    private String monitorStr = "";    //监测 标记
    private String url = "";
    private List<PostParam> postParam = new ArrayList<>();
    private List<FileParam> fileParam = new ArrayList<>();

    public NetSet() {
    }

    public NetSet(String url) {
        this.url = url;
    }

    /**
     * Turns on the loading dialog with a default message and clears monitorStr. The url, what and
     * params are kept, and it returns this for chaining.
     */
    public NetSet defaultSet(Context context) {
        this.ctx = context;
        this.isShowLoading = true;
        this.loadMsg = "正在加载中...";
        this.monitorStr = "";
        return this;
    }

    public Context getCtx() { return ctx; }
    public void setCtx(Context ctx) { this.ctx = ctx; }
    public boolean isShowLoading() { return isShowLoading; }
    public boolean getShowLoading() { return isShowLoading; }
    public void setShowLoading(boolean showLoading) { isShowLoading = showLoading; }
    public String getLoadMsg() { return loadMsg; }
    public void setLoadMsg(String loadMsg) { this.loadMsg = loadMsg; }
    public String getWhat() { return what; }
    public void setWhat(String what) { this.what = what; }
    public String getMonitorStr() { return monitorStr; }
    public void setMonitorStr(String monitorStr) { this.monitorStr = monitorStr; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<PostParam> getPostParam() { return postParam; }
    public void setPostParam(List<PostParam> postParam) { this.postParam = postParam; }
    public List<FileParam> getFileParam() { return fileParam; }
    public void setFileParam(List<FileParam> fileParam) { this.fileParam = fileParam; }
}
