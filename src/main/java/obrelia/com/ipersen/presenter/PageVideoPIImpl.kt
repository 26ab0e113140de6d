/*
 * Sends video-page requests through NetUtil.doPost and turns each JSON reply into a value for the
 * PageVideoVI view. Each request method pairs with a gen method. The callback parses the reply
 * string with fastjson into a Result of the expected type and checks it with NetUtils.isSuccess.
 * It then hands the parsed value, or an empty default when the check fails, to the matching view
 * method. The view must be set before any reply arrives, either by the second constructor or by
 * init, because every callback dereferences it with !!.
 */
package obrelia.com.ipersen.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.util.xToa
import com.orhanobut.logger.Logger
import obrelia.com.ipersen.present.PageVideoPI
import obrelia.com.iview.view.PageVideoVI
import obrelia.com.model.compont.eva.EvaInfo
import obrelia.com.model.compont.video.VdInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class PageVideoPIImpl: PageVideoPI {

    var pageVideoImpl: PageVideoVI? = null

    constructor()

    constructor(pageVideoImpl: PageVideoVI?) {
        this.pageVideoImpl = pageVideoImpl
    }

    fun init(pageVideoVi: PageVideoVI) {
        pageVideoImpl = pageVideoVi
    }

    override fun getVdInfo(netSet: NetSet) {

        NetUtil.doPost(netSet, object : NetBlock{
            override fun block(what: String, result: String?) {

                Logger.e( "result (getVdInfo)==" + JSON.toJSONString(result))

                pageVideoImpl!!.updateVideoInfo(genVd(result))
            }

        })
    }

    fun genVd(result:String?):VdInfo{

        val rsp = JSON.parseObject(result, object : TypeReference<Result<VdInfo>>(){})
        // If the check fails, the view gets a fresh VdInfo rather than null.
        var info = VdInfo()

        if (NetUtils.isSuccess(rsp!!)){
            info = rsp.result!!
        }
        return info
    }

    override fun getEvaList(netSet: NetSet) {

        NetUtil.doPost(netSet, object : NetBlock{
            override fun block(what: String, result: String?) {

                pageVideoImpl!!.updateEvaList(genEvaList(result))
            }

        })
    }

    fun genEvaList(result:String?): ArrayList<EvaInfo>{

        // Evaluations come back in the list field of Result, not in result, so the type argument
        // is the element type.
        val rsp = JSON.parseObject(result, object : TypeReference<Result<EvaInfo>>(){})
        var info:ArrayList<EvaInfo> = arrayListOf()

        if (NetUtils.isSuccess(rsp!!)){
            // On success, the list from the reply replaces the empty default and is passed to the
            // view as is.
            info = rsp.list!! as ArrayList<EvaInfo>
        }
        return info
    }

    override fun addEvaInfo(netSet: NetSet) {

        NetUtil.doPost(netSet, object : NetBlock{
            override fun block(what: String, result: String?) {

                pageVideoImpl!!.addEvaInfo(genAddEvaInfo(result))
            }

        })
    }

    fun genAddEvaInfo(result:String?):String?{

        val rsp = JSON.parseObject(result, object : TypeReference<Result<String>>(){})
        var info:String? = null

        if (NetUtils.isSuccess(rsp!!)){

            // Only a successful post shows this toast. On failure the view gets null.
            xToa.show("评论成功")
            info = rsp.result
        }
        return info
    }

    override fun likeAuthor(netSet: NetSet) {

        NetUtil.doPost(netSet, object : NetBlock{
            override fun block(what: String, result: String?) {

                pageVideoImpl!!.likeAuthor(genLikeAuthor(result))
            }
        })

    }

    fun genLikeAuthor(result:String?):String{

        val rsp = JSON.parseObject(result, object : TypeReference<Result<String>>(){})
        // The empty string is kept when the check fails, so the view always gets a non-null count.
        var authorLikeSum = ""

        if (NetUtils.isSuccess(rsp!!)){
            authorLikeSum = rsp.result!!
        }

        return authorLikeSum
    }

    override fun collectContent(netSet: NetSet) {

        NetUtil.doPost(netSet, object : NetBlock{
            override fun block(what: String, result: String?) {

                pageVideoImpl!!.collectContent(genCollectContent(result))
            }
        })

    }

    fun genCollectContent(result:String?):String{

        val rsp = JSON.parseObject(result, object : TypeReference<Result<String>>(){})
        // This follows the same pattern as genLikeAuthor: the view gets the reply's result string,
        // or an empty string when the check fails.
        var collectContentSum = ""

        if (NetUtils.isSuccess(rsp!!)){
            collectContentSum = rsp.result!!
        }

        return collectContentSum

    }

}
