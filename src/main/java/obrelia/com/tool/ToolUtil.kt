/*
 * Gathers stateless Android UI helpers in one object: it sets up RecyclerView layout managers with
 * spacing decorations, sizes views from the screen width, and applies colours chosen by integer
 * flag codes. It also sets tab modes and tab highlighting, parses page data from intents, and
 * launches the image viewer or a group-join link. Layout managers and inflation use the context
 * from AppUtil.ctx(). The sizing helpers read the activity's display metrics and subtract margins
 * converted by dip2px. They need the view to already hold LinearLayout.LayoutParams.
 */
package obrelia.com.tool

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.support.design.widget.TabLayout
import android.support.v7.widget.CardView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.garsazo.lib.app.AppUtil
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xToa
import com.blankj.utilcode.util.ToastUtils

import java.util.ArrayList

import obrelia.com.R
import obrelia.com.adapter.decor.CardHorDecor
import obrelia.com.adapter.decor.CardHorHalfDecor
import obrelia.com.adapter.decor.CardVerDecor
import obrelia.com.adapter.decor.CardVerDecorGrid
import obrelia.com.adapter.decor.CardVerDecorTB
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.rsp.ugc.ImgInfo
import obrelia.com.views.custom.ViewGallyAc
import obrelia.com.xset.LineaHorItemDect

object ToolUtil {


    /**
     * 横向RecyclerView
     */
    fun initHorRecy(recyclerView: RecyclerView, mSpace: Int) {
        recyclerView.layoutManager = initHorManager()
        recyclerView.addItemDecoration(CardHorDecor(mSpace))
    }





    /**
     * 横向RecyclerView 只给item间添加间距
     */
    fun initHorRecySpace(recyclerView: RecyclerView, mSpace: Int) {
        recyclerView.layoutManager = initHorManager()
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(LineaHorItemDect(mSpace))
        }
    }

    /**
     * 横向RecyclerView
     */
    fun initHorHalfRecy(recyclerView: RecyclerView, mSpace: Int) {
        recyclerView.layoutManager = initHorManager()
        recyclerView.addItemDecoration(CardHorHalfDecor(mSpace))
    }

    /**
     * 纵向RecyclerView
     */
    fun initVerRecy(recyclerView: RecyclerView, mSpace: Int) {
        recyclerView.layoutManager = initVerManager()
        recyclerView.addItemDecoration(CardVerDecor(mSpace))
    }

    /**
     * 纵向RecyclerView 不可滑动
     */
    fun initVerDisableRecy(recyclerView: RecyclerView, mSpace: Int) {
        recyclerView.layoutManager = initVerDisableManager()
        // 禁止嵌套滚动
        recyclerView.isNestedScrollingEnabled = false
        // Tells RecyclerView that adapter content changes do not change its own size, which lets
        // it skip a relayout of itself on updates.
        recyclerView.setHasFixedSize(true)
        recyclerView.isFocusable = false //取消焦点

        recyclerView.addItemDecoration(CardVerDecor(mSpace))
    }

    /**
     * 纵向RecyclerView 不可滑动
     */
    fun initVerDisableRecyTB(recyclerView: RecyclerView, mSpace: Int) {
        recyclerView.layoutManager = initVerDisableManager()
        // 禁止嵌套滚动
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.isFocusable = false //取消焦点

        recyclerView.addItemDecoration(CardVerDecorTB(mSpace))
    }

    /**
     * 纵向 grid RecyclerView
     */
    fun initVerGridRecy(recyclerView: RecyclerView, columeCount: Int, mSpace: Int) {
        recyclerView.layoutManager = initVerGrid(columeCount)
        recyclerView.addItemDecoration(CardVerDecorGrid(mSpace))
    }

    /**
     * 横向 grid RecyclerView
     * 没有写grid横向的通用间距，沿用纵向 grid 布局与间距
     */
    fun initHorGridRecy(recyclerView: RecyclerView, columeCount: Int, mSpace: Int) {
        recyclerView.layoutManager = initVerGrid(columeCount)
        recyclerView.addItemDecoration(CardVerDecor(mSpace))
    }

    fun initHorManager(): LinearLayoutManager {
        val manager = LinearLayoutManager(AppUtil.ctx())
        manager.orientation = LinearLayout.HORIZONTAL
        return manager
    }

    fun initVerManager(): LinearLayoutManager {
        val manager = LinearLayoutManager(AppUtil.ctx())
        manager.orientation = LinearLayout.VERTICAL
        return manager
    }

    fun initVerDisableManager(): LinearLayoutManager {
        // Anonymous subclass whose canScrollVertically always returns false, so the list lays out
        // its items but never scrolls itself.
        val manager = object : LinearLayoutManager(AppUtil.ctx()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        manager.orientation = LinearLayout.VERTICAL
        return manager
    }

    fun initVerGrid(columeCount: Int): GridLayoutManager {
        val manager = GridLayoutManager(AppUtil.ctx(), columeCount)
        manager.orientation = LinearLayout.VERTICAL
        return manager
    }

    fun initHorGrid(columeCount: Int): GridLayoutManager {
        val manager = GridLayoutManager(AppUtil.ctx(), columeCount)
        manager.orientation = LinearLayout.HORIZONTAL
        return manager
    }

    /**
     * Returns an empty spacer view whose width is the fraction f of xTool.getScreenW(), truncated;
     * for example f = 0.5 with 1080 gives 540.
     */
    fun getWidthView(f: Float): View {
        // The throwaway FrameLayout is passed as parent with attachToRoot false so the inflated
        // view gets LayoutParams; without a parent, layoutParams would be null on the next line.
        val inflate = LayoutInflater.from(AppUtil.ctx()).inflate(R.layout.fill_empty_view, FrameLayout(AppUtil.ctx()), false)
        inflate.layoutParams.width = (xTool.getScreenW() * f).toInt()
        return inflate
    }

    /**
     * More than three tabs scroll, three or fewer share the width; for example 4 tabs give
     * MODE_SCROLLABLE and 3 give MODE_FIXED.
     */
    fun setTabModel(tabLayout: TabLayout, tabCount: Int) {
        if (tabCount > 3) tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        else tabLayout.tabMode = TabLayout.MODE_FIXED
    }


    fun setHomeTabModel(tabLayout: TabLayout, tabCount: Int) {
        if (tabCount > 3) tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        else tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    /**
     * Loads the typeface from assets again on every call, so the font file must exist under
     * fonts/impact.ttf.
     */
    fun setImpactFont(textView: TextView) {
        textView.setTypeface(Typeface.createFromAsset(AppUtil.ctx().assets, "fonts/impact.ttf"))
    }

    fun show(toaStr: String) {
        ToastUtils.showShort(toaStr)
    }



    /**
     * 获取页面的 PageId
     */
    fun getPageId(intent: Intent): String {
        return getPageAction(intent).pageId

    }

    /**
     * 获取页面的 PageAction
     */
    fun getPageAction(intent: Intent): PageAction {
        // The intent must carry extras; with none, the !! throws. The PAGE_INFO extra is expected
        // to be a JSON string of a PageAction.
        val bundle = intent.extras
        return JSON.parseObject<PageAction>(bundle!!.getString("PAGE_INFO"), PageAction::class.java)

    }



    /**
     * 通用设置文字颜色
     */
    fun setTextViewColor(textView: TextView, tvColorValue: String) {
        // An empty string falls back to the default text colour. Any other value goes to
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
        if ("" != tvColorValue) {
            textView.setTextColor(Color.parseColor(tvColorValue))
        } else {
            textView.setTextColor(xTool.getColor(R.color.colorTextFir))
        }
    }

    /**
     * 通用设置文字颜色
     * oppositeColor   -1  无对比色   0  深色不透明   1 浅色主题
     */
    fun setTextViewColorByFlag(view: View, oppositeColor: Int) {
        // Flag 1 maps to colorPrimary and 0 to colorAccent; every other value, including -1, gives
        // a transparent colour.
        val res: Int
        when (oppositeColor) {
            1 -> res = R.color.colorPrimary
            0 -> res = R.color.colorAccent
            else -> res = android.R.color.transparent
        }

        // A view that is not a TextView or Button keeps its colour unchanged.
        if (view is TextView) {

            view.setTextColor(xTool.getColor(res))
        } else if (view is Button) {

            view.setTextColor(xTool.getColor(res))

        }
    }

    /**
     * 通用设置背景颜色
     * oppositeColor   -1  无对比色   0  深色不透明   1 浅色主题
     */
    fun setViewBackByFlag(view: View, oppositeColor: Int) {
        val res: Int
        // Only flags 1 and 0 change the background; any other value leaves the current background
        // as it is.
        when (oppositeColor) {
            1 -> {
                res = R.color.card_back_nor_color
                view.setBackgroundColor(xTool.getColor(res))
            }

            0 -> {
                res = R.color.card_back_opv_color
                view.setBackgroundColor(xTool.getColor(res))
            }
            else -> {
            }
        }


    }


    /**
     * 通用设置背景颜色
     * oppositeColor   -1  无对比色   0  深色不透明   1 浅色主题
     */
    fun setCardViewBackByFlag(view: View, oppositeColor: Int) {
        // The cast throws ClassCastException if the view is not a CardView, even when the flag
        // would change nothing.
        val cardView = view as CardView
        val res: Int
        // Same flag rules as setViewBackByFlag, but sets the card background so the card's shape
        // and elevation remain.
        when (oppositeColor) {
            1 -> {
                res = R.color.card_back_nor_color
                cardView.setCardBackgroundColor(xTool.getColor(res))
            }

            0 -> {
                res = R.color.card_back_opv_color
                cardView.setCardBackgroundColor(xTool.getColor(res))
            }
            else -> {
            }
        }


    }




    /**
     * 指定 tab
     */
    fun selectTab(pos: Int, tabLayout: TabLayout) {
        val itemCount = tabLayout.tabCount
        // An out-of-range pos returns before touching any tab. A negative pos is not caught and
        // dims every tab to 0.8.
        if (itemCount == 0 || pos >= itemCount) {
            return
        }
        // Every tab must have a custom view, or the !! throws. Example: 3 tabs with pos 1 give
        // alphas 0.8, 1.0, 0.8.
        for (i in 0 until itemCount) {
            tabLayout.getTabAt(i)!!.customView!!.alpha = 0.8f
            if (pos == i) {
                tabLayout.getTabAt(i)!!.customView!!.alpha = 1.0f
            }
        }
    }

    /**
     * 加入QQ群
     */
    fun joinQQGroup(key: String, context: Context) {
        val intent = Intent()
        // The key is appended unencoded at the end of the URL; the intent names no target app, so
        // the system picks a handler for this URI scheme.
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")

        try {
            // When no installed app handles the URI, startActivity throws
            // ActivityNotFoundException; the catch turns that into a toast instead of a crash.
            context.startActivity(intent)
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            xToa.show("未安装手Q或安装的版本不支持")
        }

    }

    /**
     *
     * 按 4:3 比例初始化视图尺寸
     */
    fun getScreenDimen(activity: Activity, view: View) {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        val params: LinearLayout.LayoutParams
        params = view.layoutParams as LinearLayout.LayoutParams
        // Width is screen width minus 64 dp, and height is three quarters of it. Example: 1080 px
        // at density 3 gives 1080 - 192 = 888 wide and 888 * 3 / 4 = 666 high.
        params.width = screenW - ToolUtil.dip2px(activity, 64f)
        params.height = (screenW - ToolUtil.dip2px(activity, 64f)) * 3 / 4
        view.layoutParams = params

    }


    /**
     *
     * 高度为可用宽度等分两份
     */
    fun getScreenDimenB(activity: Activity, view: View) {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        val params: LinearLayout.LayoutParams
        params = view.layoutParams as LinearLayout.LayoutParams
        // Only the height is set, and the width stays as in the layout. Example: 1080 px at
        // density 3 gives (1080 - 192 - 30) / 2 = 429.
        params.height = (screenW - ToolUtil.dip2px(activity, 64f) - ToolUtil.dip2px(activity, 10f)) / 2

        view.layoutParams = params

    }

    /**
     *
     * 正方形，可用宽度等分三份
     */
    fun getScreenDimenC(activity: Activity, view: View) {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        val params: LinearLayout.LayoutParams
        params = view.layoutParams as LinearLayout.LayoutParams

        // Width and height are equal, so the view is square. Example: 1080 px at density 3 gives
        // (1080 - 192 - 48) / 3 = 280 for each.
        params.width = (screenW - ToolUtil.dip2px(activity, 64f) - ToolUtil.dip2px(activity, 16f)) / 3
        params.height = (screenW - ToolUtil.dip2px(activity, 64f) - ToolUtil.dip2px(activity, 16f)) / 3
        view.layoutParams = params

    }


    /**
     *
     * 正方形，可用宽度等分两份
     */
    fun getScreenDimenD(activity: Activity, view: View) {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        val params: LinearLayout.LayoutParams
        params = view.layoutParams as LinearLayout.LayoutParams

        // Square view sized for two per row. Example: 1080 px at density 3 gives (1080 - 192 - 60)
        // / 2 = 414.
        params.width = (screenW - ToolUtil.dip2px(activity, 64f) - ToolUtil.dip2px(activity, 20f)) / 2
        params.height = (screenW - ToolUtil.dip2px(activity, 64f) - ToolUtil.dip2px(activity, 20f)) / 2
        view.layoutParams = params

    }

    /**
     *
     * 初始化dialog 的比例
     */
    fun getScreenDimenDialog(activity: Activity, view: View) {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        val params: LinearLayout.LayoutParams
        params = view.layoutParams as LinearLayout.LayoutParams
        // Square with a side of screen width minus 40 dp. Example: 1080 px at density 3 gives 1080
        // - 120 = 960.
        params.width = screenW - ToolUtil.dip2px(activity, 40f)
        params.height = screenW - ToolUtil.dip2px(activity, 40f)
        view.layoutParams = params

    }

    /**
     *
     * 按屏宽 27:40 比例初始化
     */
    fun getScreenDimenAd(activity: Activity, view: View) {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        val params: LinearLayout.LayoutParams
        params = view.layoutParams as LinearLayout.LayoutParams
        params.width = screenW
        // Multiplying before dividing keeps integer precision. Example: a 1080 px wide screen
        // gives a height of 1080 * 40 / 27 = 1600.
        params.height = screenW * 40 / 27
        view.layoutParams = params

    }

    //图片的全图观看
    fun scanBigImg(context: Context, pos: Int, imgList: ArrayList<ImgInfo>) {
        // Passes the images as a JSON string, the starting index and a fixed type string as
        // extras. The context must be able to start an activity.
        val intent = Intent(context, ViewGallyAc::class.java)
        intent.putExtra("JPUSH_IMGS", JSON.toJSONString(imgList))
        intent.putExtra("JPUSH_IMGPOI", pos)
        intent.putExtra("VIEWGALLY_IMG_TYPE", "VIEWGALLY_IMG_TYPE_URL")
        context.startActivity(intent)
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. Example: 64
        // dp at density 3 gives 192.5, which becomes 192, and 10 dp gives 30.5, which becomes 30.
        return (dipValue * scale + 0.5f).toInt()
    }


}
