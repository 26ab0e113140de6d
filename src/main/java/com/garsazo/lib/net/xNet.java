/*
 * Builds a form POST to the URL held in the XNetSet and sends it through the xUtils HTTP client.
 * The body carries the request string, plus md5Str and appid when they are present. In multipart
 * mode it also carries each listed file that exists on disk. An AppVersion header is added, and
 * the response goes to an upload callback in multipart mode or a common callback otherwise, each
 * given the same XNetSet.
 */
package com.garsazo.lib.net;

import com.garsazo.lib.callback.NetCommCallBack;
import com.garsazo.lib.callback.NetUpldCallBack;
import com.garsazo.lib.model.FileParam;
import com.garsazo.lib.model.XNetSet;
import com.garsazo.lib.model.xNtReq;
import com.garsazo.lib.util.xL;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xVersion;

import java.io.File;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class xNet {

    private static final String MEDIATYPE="multipart/form-data";

    public static void reqPost(XNetSet netSet){
        xNtReq ntReq=netSet.getXNtReq();
        // Without a request object nothing is sent and no callback runs.
        if(ntReq==null){return;}
        RequestParams params=new RequestParams(netSet.getBaseUrl());

        // The socket factory is applied only when one is provided; otherwise the client's default
        // TLS setup is used.
        if(netSet.getSslFac()!=null){
            params.setSslSocketFactory(netSet.getSslFac());
        }

        params.addBodyParameter("reqStr",ntReq.getReqStr());
        String md5=ntReq.getMd5Str();
        // Blank values, including the text "null" as xStr.isEmpty treats it, are left out of the
        // body entirely.
        if(!xStr.isEmpty(md5)){params.addBodyParameter("md5Str",md5);}
        String appid=ntReq.getAppid();
        if(!xStr.isEmpty(appid)){params.addBodyParameter("appid",appid);}

        if(netSet.isMulti()){
            params.setMultipart(true);
             if(netSet.getFiles()!=null){
                 List<FileParam> fileParamList=netSet.getFiles();
                 for (int i = 0; i < fileParamList.size(); i++) {
                     FileParam fileParam=fileParamList.get(i);
                     File file=new File(fileParam.getFilePath());
                     // A missing file is logged and skipped, and the request still goes out with
                     // the remaining fields and files.
                     if(file.exists()){
                        params.addBodyParameter(fileParam.getFileKey(),new File(fileParam.getFilePath()),null);
                     }
                     else {
                         xL.e("file does not exist");
                     }
                 }
             }
         }
        params.setHeader("AppVersion",xVersion.getAppVersionName(x.app().getApplicationContext()));
        // The multi flag also picks the callback class, so a multipart request always reports
        // through NetUpldCallBack.
        x.http().post(params,netSet.isMulti()?new NetUpldCallBack().netSetting(netSet):
                new NetCommCallBack().netSetting(netSet));
    }
}
