package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

/*返校网络操作*/
interface RebuildApplyPI{
    /*返校申请提交*/
    fun stuBackAppAddV2(netSet: NetSet)
    /*返校申请获取*/
    fun getDateBackAble(netSet: NetSet)
}
