package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

/*返校网络操作*/
interface RebuildPI{
    /*校外返校*/
    fun stuBackAble(netSet: NetSet)
    /*校内验证*/
    fun stuBackAbleInSchool(netSet: NetSet)
    /*提交返校信息*/
    fun commitBodyInfo(netSet: NetSet)
    /*获取基本信息*/
    fun getBodyBase(netSet: NetSet)
    /*获取返校信息*/
    fun getBodyInforeq(netSet: NetSet)
}
