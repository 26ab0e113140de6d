/*
 * Decides whether a response bean succeeded (code "0") and handles failures as a side effect. Code
 * "-1" shows any non-blank message, wipes stored test records and user info, posts a
 * "USER_UPDATE_01" event and opens the login route. Other codes except "97" show a non-empty
 * message.
 */
package obrelia.com.views.bodyinfo;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.util.xSP;
import com.garsazo.lib.util.xToa;
import com.blankj.utilcode.util.StringUtils;

import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.bodyinfo.bean.BodyDataReturnBean;

public class NetSuccessUt {

    public static boolean isSuccess(BodyDataReturnBean b){

        if(b==null)return false;

        if(!"0".equals(b.getRspCode())){
            // -1: clear the local session and return to the login page
            if("-1".equals(b.getRspCode())){

                if(b.getRspMsg()!=null && !StringUtils.isEmpty(b.getRspMsg().trim())){
                    xToa.show(b.getRspMsg());
                }

                AbDaoUtil.deleteAllTestExamInfo();

                xSP.remove(SpStrings.USERINFO);
                xEbs.post(new xAppMsg("USER_UPDATE_01"));
                ARouter.getInstance().build("/account/login").navigation();
            }else if(!"97".equals(b.getRspCode()) && !TextUtils.isEmpty(b.getRspMsg())){
                xToa.show(b.getRspMsg());
            }
        }

        // A null bean returns false before any side effect, and every non-"0" code, including
        // "-1", returns false.
        return "0".equals(b.getRspCode());
    }
}
