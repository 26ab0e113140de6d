/*
 * Binds home menu entries to a label and an icon, and sends a tap on an entry through ARouter to a
 * page chosen by its menuId.
 */
package obrelia.com.adapter

import android.widget.LinearLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.apps.HomeMenu

/**
 * 首页下半部分菜单的列表
 */
class HomeMenuAda(data: List<HomeMenu>?) :
        BaseQuickAdapter<HomeMenu, BaseViewHolder>(R.layout.item_menu_new, data) {

    /**
     * Both parameters are declared nullable but are force-unwrapped, so a null helper or item
     * throws.
     */
    override fun convert(helper: BaseViewHolder?, item: HomeMenu?) {
        helper!!.setText(R.id.menu_label, item!!.menuLabel)
        helper.setImageResource(R.id.menu_img, item.menuImgId)
        helper.getView<LinearLayout>(R.id.lay_home_menu).setOnClickListener {
            // 按菜单编号跳转到对应页面
            when (item.menuId) {
                // Ids 1 to 6 each map to one route, and ids 4 and 5 also pass an ID string extra.
                // Any other id makes the tap do nothing.
                1 -> ARouter.getInstance().build("/function/messageCenter").navigation()
                2 -> ARouter.getInstance().build("/account/usertab").navigation()
                3 -> ARouter.getInstance().build("/account/userspacetab").navigation()
                4 -> ARouter.getInstance().build("/apy/list").withString("ID", "2").navigation()
                5 -> ARouter.getInstance().build("/action/middle").withString("ID", "1").navigation()
                6 -> ARouter.getInstance().build("/home/appSetting").navigation()
                else -> {
                }
            }
        }
    }
}
