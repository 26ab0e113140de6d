/*
 * Holds the settings for one network request. These are the URL, form and file parameters, an SSL
 * socket factory, the IdcsHandler and what code used to deliver the response, dialog and loading
 * text options, a download path and a multipart flag. initParams(Context) is the usual start,
 * since it creates the parameter list and a handler bound to that context. NetCommCallBack later
 * reads the handler and msgWhat to route the result.
 */
package com.misavia.idcsollib.model;

import android.content.Context;

import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/**
 * 设置类
 */
public class NetSetting {
    //初始参数
    private SSLSocketFactory sslSocketFactory;
    //请求参数
    private String url;
    /**
     * Stays null until initParams or addParam creates the list.
     */
    private List<PostParam> params;
    private List<FileParam> files;
    private IdcsHandler handler;
    private Context isContext;
    /**
     * Copied into Message.what and returned to the listener as msgWhat. Requests sharing one
     * listener therefore need distinct values to be told apart.
     */
    private int msgWhat;
    private boolean isShowDialog;
    private String downFilePath;
    private String loadtextStr;
    private String debugStr;
    /**
     * Defaults to false.
     */
    private boolean isMul =false;

    public boolean isMul() {
        return isMul;
    }

    public void setMul(boolean mul) {
        isMul = mul;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<PostParam> getParams() {
        return params;
    }

    public void setParams(List<PostParam> params) {
        this.params = params;
    }

    public List<FileParam> getFiles() {
        return files;
    }

    public void setFiles(List<FileParam> files) {
        this.files = files;
    }

    public IdcsHandler getHandler() {
        return handler;
    }

    public void setHandler(IdcsHandler handler) {
        this.handler = handler;
    }

    public int getMsgWhat() {
        return msgWhat;
    }

    public void setMsgWhat(int msgWhat) {
        this.msgWhat = msgWhat;
    }

    public String getDownFilePath() {
        return downFilePath;
    }

    public void setDownFilePath(String downFilePath) {
        this.downFilePath = downFilePath;
    }

    public String getLoadtextStr() {
        return loadtextStr;
    }

    public void setLoadtextStr(String loadtextStr) {
        this.loadtextStr = loadtextStr;
    }

    public String getDebugStr() {
        return debugStr;
    }

    public void setDebugStr(String debugStr) {
        this.debugStr = debugStr;
    }

    /**
     * Replaces any existing list with an empty one, discarding earlier parameters. It sets no
     * handler, so responses have no delivery route unless setHandler is also called.
     */
    public NetSetting initParams(){
        params = new ArrayList<PostParam>();
        return this;
    }

    /**
     * The context must implement IdcsHandler.NetCallBack because the new handler casts it. Earlier
     * parameters are discarded here too.
     */
    public NetSetting initParams(Context context){
        params = new ArrayList<PostParam>();
        setIsContext(context);
        handler = new IdcsHandler(context);
        return  this;
    }

    /**
     * Creates the list when StringUtil.isNul reports it missing, so parameters can be added
     * without initParams. Duplicate parameters are kept in order.
     */
    public void addParam(PostParam param){
        if(StringUtil.isNul(params)) params = new ArrayList<PostParam>();
        params.add(param);
    }

    public Context getIsContext() {
        return isContext;
    }

    /**
     * Setting the context alone creates no handler; only initParams(Context) does that.
     */
    public void setIsContext(Context isContext) {
        this.isContext = isContext;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setIsShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }
}
