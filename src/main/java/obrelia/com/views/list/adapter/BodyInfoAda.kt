/*
 * Shows label/value rows where the value sits in an editable field, and each edit is written
 * straight back into the item's right field so the bound list holds what the user typed. Each
 * row's text watcher is kept as a view tag, so a recycled row can drop the previous item's watcher
 * before it is rebound.
 */
package obrelia.com.views.list.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.bodyinfo.BodyinfoModel

class BodyInfoAda(data: List<BodyinfoModel.BodyInfoBean>?) :
    BaseQuickAdapter<BodyinfoModel.BodyInfoBean, BaseViewHolder>(R.layout.item_body_info, data) {

    override fun convert(helper: BaseViewHolder, item: BodyinfoModel.BodyInfoBean?) {
        if (item == null)return

        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvNameValue = helper.getView<EditText>(R.id.tv_name_value)
        tvName.text = item.left.toString()
        (tvNameValue.getTag(R.id.tv_name_value) as? TextWatcher)?.let { tvNameValue.removeTextChangedListener(it) }
        // This runs only after the old watcher is gone; otherwise setText would fire the previous
        // item's watcher and overwrite that item's right with this item's value.
        tvNameValue.setText(item.right.toString())
        tvNameValue.isFocusableInTouchMode = true

        //当EditText有输入的时候，改变值
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Copies the whole current text into item.right on every edit; clearing the field
            // stores "".
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length > 0)
                    item.right = s.toString()
                else
                    item.right = ""

            }
        }
        tvNameValue.addTextChangedListener(watcher)
        // The tag lets the next bind of this recycled view find and remove this watcher.
        tvNameValue.setTag(R.id.tv_name_value, watcher)
    }
}
