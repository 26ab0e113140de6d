/*
 * Collects a handwritten signature for an exam, writes it as a PNG in the app cache, and uploads
 * it with the user id and the exam info passed in by the launching Intent. Pressing submit runs
 * saveFile, then NetCmtInfo, which sends only if the file exists, a uid is present and the info
 * string is non-empty. The reply returns through the handler to netResponse, keyed by
 * WHAT_ADDTEST. On success the screen broadcasts, deletes the cached file and finishes.
 */
package obrelia.com.act.exam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.misavia.idcsollib.model.FileParam;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * @Description: 考试签名页。
 */
public class SignForTestAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack{

	@ViewInject(R.id.signhandview)
	SignaturePad mSignhandview;
	
	@ViewInject(R.id.cls_btn)
	Button mClsBtn;
	@ViewInject(R.id.cmt_btn)
	Button mCmtBtn;
	
	/**
	 * Together with FILES this gives the one path that saveFile writes, NetCmtInfo uploads and
	 * sendBroadcast deletes, so each submit overwrites the previous image.
	 */
	private static final String FILENAME = "signhand.png";
    /**
     * Stays null until onCreate sets it, and ends with a slash so FILES + FILENAME concatenates
     * directly.
     */
    private String FILES                 = null;
    
    private String mTestInfoStr = "";
    /**
     * Passed with the request and matched in netResponse to route the reply.
     */
    private static final int WHAT_ADDTEST = 1;
    
    private IdcsHandler mHandler =  new IdcsHandler(this);
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	ModActBar modAB = new ModActBar();
    	modAB.setShowLeft(true);
    	modAB.setShowTitle(true);
    	modAB.setTitleStr(getResources().getString(R.string.exam_sign));
    	onCreate(savedInstanceState,this, R.layout.la_sign,modAB);
        
    	FILES = getCacheDir()+"/signhand/";
    	/* 基本信息获取 */
        Intent                     intent = getIntent();
        // With no Intent the method returns before the listeners are attached, so neither button
        // reacts.
        if(intent == null)
        	return;
        
        mTestInfoStr = intent.getStringExtra("INFO");
        
        mClsBtn.setOnClickListener(ocl);
        mCmtBtn.setOnClickListener(ocl);
    }
    
    
    private View.OnClickListener ocl = new OnMultClickListener(){

		@Override
		public void onMultClick(View v) {
			
			switch(v.getId()){
			case R.id.cls_btn:		//清除
				mSignhandview.clear();
				break;
			case R.id.cmt_btn:		//提交
				// The transparent variant keeps only the strokes, and PNG preserves that alpha.
				Bitmap bm = mSignhandview.getTransparentSignatureBitmap();
				/* 存文件 */
				saveFile(bm);
				// This is the only check after saving. saveFile deletes the file on IOException,
				// so a failed write skips the upload.
				if(new File(FILES + FILENAME).exists())
					NetCmtInfo();
				break;
			}
		}
    	
    };
    

    private void NetCmtInfo(){
		String uid = StringUtils.getUid();
		if(StringUtil.isEmpty(uid))
			return;
		
		if(StringUtil.isEmpty(mTestInfoStr))
			return;
		
		NetSetting newSt = new NetSetting().initParams();
		newSt.setUrl("http://server.example:9050/mobileApp/addExam");
		newSt.setMsgWhat(WHAT_ADDTEST);
		newSt.setHandler(mHandler);
		newSt.setMul(true);
		newSt.setIsShowDialog(true);
		
		newSt.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"list\":[{\"id\":\"0\",\"name\":\"1、考察项目1\",\"edit\":\"\",\"checkList\":[{\"addt\":{\"infoA\":\"\"},\"code\":\"2\",\"name\":\"讲课思路是否清晰0\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"3\",\"name\":\"讲课思路是否清晰1\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"4\",\"name\":\"讲课思路是否清晰2\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"5\",\"name\":\"讲课思路是否清晰3\",\"reserve\":\"\",\"retd\":false}]}]}  ");//Debug
		
		List<FileParam> files = new ArrayList<FileParam>();
		String path = FILES+FILENAME;
		// The image is sent under the form field "signImg", alongside the "uid" and "infos"
		// parameters added below.
		FileParam file = new FileParam("signImg",path);
		files.add(file);
		newSt.setFiles(files);
		
		PostParam idNum = new PostParam("uid",uid);
		PostParam name = new PostParam("infos",mTestInfoStr);
		newSt.addParam(idNum);
		newSt.addParam(name);
		NetStrs.doRequest(newSt);
	}
    
    //存文件
    public void saveFile(Bitmap bm) {
    	try {
			File destDir = new File(FILES);
			// mkdir creates only the last directory level, which is enough because the cache
			// directory already exists.
			if(!destDir.exists())
				destDir.mkdir();

			File f = new File(FILES + FILENAME);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
			try {
				// For PNG the quality value 100 has no effect, since the format is lossless.
				bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
			} finally {
				// Closing in finally releases the stream even when compress or flush throws.
				bos.close();
			}
			
		}
    	catch (IOException e) {
    		e.printStackTrace();
    		new File(FILES + FILENAME).delete();
    	}
    }
    
    @Override
	public void netResponse(int which, String response) {
		switch(which){
		case WHAT_ADDTEST:
			TypeReference<Result<String>>         type   = new TypeReference<Result<String>>(){
			};
			Result<String>                    result = JSON.parseObject(response,type);
			// checkResp decides success. When it returns false nothing else happens here, and the
			// signature file stays in place.
			if(NetStrs.checkResp(this,result)){
				MisaviaToast.show("新增考试成功！");
				sendBroadcast();
			}
			
			break;
		}
	}
	
	/* 发送广播 */
	private void sendBroadcast(){
		Intent intent = new Intent();
    	intent.setAction("BROADCAST_EXAM_ADD");
    	sendBroadcast(intent);
    	File file = new File(FILES + FILENAME);
    	// The file is removed only after a successful reply, just before the screen closes.
    	file.delete();
    	finish();
	}

}
