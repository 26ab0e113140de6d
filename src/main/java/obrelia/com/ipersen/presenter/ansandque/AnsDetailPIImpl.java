/*
 * Drives the answer detail screen: it posts four kinds of request through NetUtil and passes each
 * parsed reply to the matching AnsDetailVI method. Each request has its own parser. That parser
 * checks the generic Result envelope with NetUtils.isSuccess and only then decodes the concrete
 * type: AnsDetail, EvaList, AddEva or AddPraise. Any rejected reply reaches the view as null, so
 * each view method must accept null.
 */
package obrelia.com.ipersen.presenter.ansandque;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.net.NetBlock;
import com.garsazo.lib.net.NetUtil;
import com.garsazo.lib.net.model.NetSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.ipersen.present.ansandque.AnsDetailPI;
import obrelia.com.iview.view.queandans.AnsDetailVI;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.ques.AddEva;
import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.AnsDetail;
import obrelia.com.model.rsp.ques.EvaList;
import obrelia.com.net.NetUtils;

//回复详情的实现类
public class AnsDetailPIImpl implements AnsDetailPI {
    /**
     * Receives every parsed reply; it is set once by either constructor.
     */
    private AnsDetailVI ansDetailVI;
    private Context context;
    public AnsDetailPIImpl(AnsDetailVI ansDetailVI) {
        this.ansDetailVI = ansDetailVI;
    }
    public AnsDetailPIImpl(AnsDetailVI ansDetailVI,Context context) {
        this.ansDetailVI = ansDetailVI;
        this.context = context;
    }
    @Override
    public void ansDetail(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                // Only the second, nullable callback string is parsed; the first is ignored.
                ansDetailVI.ansDetail(ansDetailRes(s1));
            }
        });
    }

    /**
     * Decodes the body twice: once loosely to read success, then fully into AnsDetail.
     */
    private AnsDetail ansDetailRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, AnsDetail.class);
        } else {
            return null;
        }
    }

    @Override
    public void evaList(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                ansDetailVI.evaList(getEvaListRes(s1));
            }
        });
    }

    /**
     * Same check-then-decode pattern for the evaluation list, returning null on failure.
     */
    private EvaList getEvaListRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, EvaList.class);
        } else {
            return null;
        }
    }

    /**
     * Posting an evaluation does not call evaList here, so the view must request the list again if
     * it wants to show the new item.
     */
    @Override
    public void addEva(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                ansDetailVI.addEva(addEvaRes(s1));
            }
        });
    }

    private AddEva addEvaRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, AddEva.class);
        } else {
            return null;
        }
    }

    @Override
    public void addPraise(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                ansDetailVI.addPraise(addPraiseRes(s1));
            }
        });
    }

    /**
     * Same praise parser as in the list presenters; its result goes to ansDetailVI.addPraise, or
     * null when the envelope is rejected.
     */
    private AddPraise addPraiseRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, AddPraise.class);
        } else {
            return null;
        }
    }
}
