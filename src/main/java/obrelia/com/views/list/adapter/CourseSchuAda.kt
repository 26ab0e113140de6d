/*
 * Binds course schedule entries: name, classroom and time, plus a date range built by parsing
 * begin_date and end_date with the yyyy-MM-dd pattern and formatting them back the same way.
 */
package obrelia.com.views.list.adapter

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import obrelia.com.R
import obrelia.com.model.rsp.Syllabus

class CourseSchuAda(layoutResId: Int, data: List<Syllabus>) :
        BaseQuickAdapter<Syllabus, BaseViewHolder>(layoutResId, data) {

    /**
     * Uses the default course layout when no layout id is given.
     */
    constructor(data: List<Syllabus>) : this(R.layout.tm_courseschu, data)

    private val sdfmd = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    override fun convert(helper: BaseViewHolder, item: Syllabus?) {
        if (item == null) return

        try {
            // A null or empty date becomes an empty side of the range, so a missing end yields
            // just the start followed by the separator.
            val dstart = if (!StringUtils.isEmpty(item.begin_date)) {
                sdfmd.format(sdfmd.parse(item.begin_date))
            } else {
                ""
            }
            val dend = if (!StringUtils.isEmpty(item.end_date)) {
                sdfmd.format(sdfmd.parse(item.end_date))
            } else {
                ""
            }
            helper.setText(R.id.tm_duran, "$dstart 到 $dend")

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        helper
                .setText(R.id.tm_name, item.name)
                .setText(R.id.tm_roomingo, item.classroom)
                .setText(R.id.tm_time, item.time)

    }

}
