/*
 * Binds each ChildEva to a row with the sender's nickname, the recipient's nickname and the text.
 * If a callback was supplied through setOp, tapping the row reports the position, the id and the
 * sender's nickname to it.
 */
package obrelia.com.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.compont.eva.ChildEva
import obrelia.com.views.list.clickinter.OpEva

class EvaEvaRecyAda(data: MutableList<ChildEva>?) : BaseQuickAdapter<ChildEva,BaseViewHolder>(R.layout.item_eva_eva,data){

    /**
     * Only read inside convert, so rows bound before setOp is called get no click listener until
     * they are bound again.
     */
    private var mOpEva: OpEva? = null

    fun setOp(opEva: OpEva) {
        mOpEva = opEva
    }

    override fun convert(helper: BaseViewHolder, item: ChildEva) {
        val userNameZ = helper.getView<TextView>(R.id.eva_user_name_z)
        val userNameA = helper.getView<TextView>(R.id.eva_user_name_a)
        val evaCont = helper.getView<TextView>(R.id.eva_eva_content)

        // Both user infos must be non-null, or the !! throws while binding.
        val userFrom = item.userInfoFrom!!
        val userTo = item.userInfoTo!!

        userNameZ.text = userFrom.nickName
        userNameA.text = userTo.nickName
        evaCont.text = item.evaCont

        if (mOpEva != null) {
            // Passes the holder's current position, the evaId converted to a String and the
            // sender's nickname.
            helper.getView<View>(R.id.lay_parent_eva_eva).setOnClickListener { mOpEva!!.option(helper.adapterPosition, item.evaId.toString(), userFrom.nickName) }
        }
    }
}
