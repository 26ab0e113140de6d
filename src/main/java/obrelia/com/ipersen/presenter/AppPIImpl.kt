/*
 * Implements the app start-up steps: database configuration, Polyv video SDK setup, fetching
 * master and link data, and Umeng analytics and sharing setup. Each init method stands alone and
 * shares no state with the others. initAppMaster posts two requests built from one NetSet and
 * caches only successful results: master data goes into shared preferences as JSON, and link rows
 * are stored through AbDaoUtil.
 */
package obrelia.com.ipersen.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.app.AppUtil
import com.garsazo.lib.app.x
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xCxt
import com.garsazo.lib.util.xSP
import com.garsazo.lib.util.xStr
import com.easefun.polyvsdk.PolyvSDKClient
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI

import obrelia.com.ipersen.present.AppPI
import obrelia.com.model.db.AbDaoUtil
import obrelia.com.model.db.HrefInfo
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.model.rsp.MasterData
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.SpStrings

class AppPIImpl : AppPI {
    var isDebug = false
    override fun initDb() {
        AbDaoUtil.initDbConfig()
    }

    override fun initPoly() {
        // The client is given its four keys through setConfig before initSetting binds it to the
        // application.
        PolyvSDKClient.getInstance().run {
            setConfig("YOUR_POLYV_KEY_1", "YOUR_POLYV_KEY_2", "YOUR_POLYV_KEY_3", "YOUR_POLYV_KEY_4")
            initSetting(x.app())
        }

    }

    //拉取主数据与链接数据并缓存
    override fun initAppMaster() {
        var netSet = NetSet()
        var ss = UidIdPageQ()
        // comBuild fills the common request fields first, and the token stored in SpStrings is
        // then attached to the query.
        ss.comBuild()
        ss.setToken(SpStrings.getUserToken())
        netSet.what = "1"
        netSet.ctx = AppUtil.ctx()
        netSet.isShowLoading = false
        netSet.loadMsg = "正在加载中..."
        netSet.monitorStr = ""
        netSet.url = NetStrs.REQ.GETMASTERDATA
        // The query is serialised by NetStrs.gen2Str and sent as the single reqStr form field;
        // postParam is asserted to be non-null here.
        netSet.postParam!!.add(PostParam("reqStr", NetStrs.gen2Str(ss)))
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                var rs = JSON.parseObject(result,
                                          object : TypeReference<Result<MasterData>>() {})
                // Only a successful Result is written. A failed request leaves any earlier
                // MASTERDATA entry as it was.
                if (NetUtils.isSuccess(rs)) {
                    xSP.put(SpStrings.MASTERDATA, JSON.toJSONString(rs.getResult()))
                }
            }
        })
        // The same NetSet, with the same reqStr parameter and what value, is reused for the
        // link-data request; only the url is changed.
        netSet.url = NetStrs.REQ.GETHREFDATA
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                var rs = JSON.parseObject(result,
                                          object : TypeReference<Result<HrefInfo>>() {})
                if (NetUtils.isSuccess(rs)) {
                    // When xStr.isEmpty reports the list as empty, the callback returns and
                    // nothing is saved.
                    if (xStr.isEmpty(rs.getList())) return;
                    AbDaoUtil.saveAllHref(rs.getList())
                }
            }
        })

    }

    override fun initUmeng() {
        //基础统计
        UMConfigure.init(x.app(), "YOUR_UMENG_APPKEY", "umeng",
                UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(true)//开发测试模式
        //分享功能
        //qq
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        UMShareAPI.get(x.app()) //初始化 SDK
        // The share SDK is initialised with the UMENG_APPKEY value that xCxt looks up in the
        // application meta-data.
        UMShareAPI.init(x.ctx(),
                xCxt.getMetaDataStringApplication("UMENG_APPKEY", "YOUR_UMENG_DEFAULT_APPKEY"))

        MobclickAgent.setScenarioType(x.ctx(), MobclickAgent.EScenarioType.E_UM_NORMAL)//场景类型设置接口

        // Automatic activity duration tracking is switched off in the analytics SDK.
        MobclickAgent.openActivityDurationTrack(false)
    }

}
