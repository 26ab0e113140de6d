/*
 * Shows a sign-up screen with a scrolling banner, a consult button and a sign-up button. onCreate
 * registers the activity on the event bus and then sends the banner request; the reply comes back
 * as an xNtRsp event tagged "WHT_GETSPAN", which onMessageEvent parses into SignSpan items and
 * passes to updateBanner. The consult button routes to the first stored link for key "13", and the
 * sign-up button navigates to "/sign/dis". onDestroy unregisters from the bus.
 */
package obrelia.com.views.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.compont.page.PageAction;
import obrelia.com.model.ctx.SignSpan;
import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.db.HrefInfo;
import obrelia.com.model.req.StReq;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.ArouterUtil;
import obrelia.com.tool.adapter.SpanBanner;

@Route(path = "/action/sign")
@ContentView(R.layout.la_sign)
public class ActSignAct extends AbActWthBar {
    @ViewInject(R.id.span_banner) SpanBanner mBanner;
    @ViewInject(R.id.sign_zixun) private Button mBtnZixun;
    @ViewInject(R.id.sign_sign)   private Button mBtnsign;
    private List<SignSpan> mSpanList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the request is sent means the activity is already subscribed when the
        // reply event is posted.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("优惠报名");

        NetGetSpanInfos();

        mBtnZixun.setOnClickListener(view->{
            // Only the first stored link is used; with none stored the click does nothing.
            List<HrefInfo> hrefInfos = AbDaoUtil.getHrefInfos("13");
            if(!xStr.isEmpty(hrefInfos))
            {
                HrefInfo info = hrefInfos.get(0);
                PageAction page = new PageAction("0","","06","报名咨询",info.getIn_content());
                ArouterUtil.INSTANCE.rounterTo(page);
            }
        });

        mBtnsign.setOnClickListener(v ->{
            ARouter.getInstance().build("/sign/dis").navigation();
        });
    }

    private void NetGetSpanInfos() {
        StReq req = new StReq();
        req.comBuild();
        NetReq.getRollContentList("WHT_GETSPAN", NetUtils.gen2Str(req));
    }

    private void updateBanner(List<SignSpan> list) {
        // The list is cleared first, so an empty or null reply leaves it empty and the banner is
        // not started.
        mSpanList.clear();
        if(!xStr.isEmpty(list)) {
            mSpanList.addAll(list);
            mBanner.setSource(mSpanList).startScroll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            // Events carrying other tags on the same bus fall through the switch and are ignored.
            case "WHT_GETSPAN":
                Result rs = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<SignSpan>>() {});
                if (NetUtils.isSuccess(rs)) {
                    updateBanner(rs.getList());
                }
        }
    }
}
