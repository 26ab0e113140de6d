/*
 * Binds each UgcChildEva into an item_eva_eva row showing the nicknames of userInfoFrom and
 * userInfoTo and the content. When an OpEva is set, tapping the row passes the position, replyId
 * as a string and the userInfoFrom nickname to it.
 */
package obrelia.com.views.list.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.ugc.UgcChildEva
import obrelia.com.views.list.clickinter.OpEva

class UgcEvaEvaRecyAda(data: MutableList<UgcChildEva>?) : BaseQuickAdapter<UgcChildEva, BaseViewHolder>(R.layout.item_eva_eva, data) {

    private var mOpEva: OpEva? = null

    /**
     * This must be set before rows are bound, because rows bound while mOpEva is null get no click
     * listener.
     */
    fun setOp(opEva: OpEva) {
        this.mOpEva = opEva
    }

    override fun convert(helper: BaseViewHolder, item: UgcChildEva) {
        val userA = helper.getView<TextView>(R.id.eva_user_name_z)
        val userB = helper.getView<TextView>(R.id.eva_user_name_a)
        val eva = helper.getView<TextView>(R.id.eva_eva_content)
        // Both users must be non-null, since !! throws otherwise.
        val uA = item.userInfoFrom!!
        val uB = item.userInfoTo!!
        userA.text = uA.nickName
        userB.text = uB.nickName
        eva.text = item.content
        if (mOpEva != null) {
            helper.getView<View>(R.id.lay_parent_eva_eva).setOnClickListener {
                mOpEva!!.option(helper.adapterPosition, item.replyId.toString(), uA.nickName)
            }
        }
    }
}
