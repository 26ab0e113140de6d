/*
 * Backs the question-and-answer list screen. Four requests are posted through NetUtil, and each
 * reply is parsed and pushed to the single AllQuesListVI. getAllQueAndAns, getMyAns and getMyQue
 * all parse with allQueList and report through getAllQueList, while addPraise parses with
 * addPraiseRes and reports through addPraise. Every parser checks the generic Result envelope
 * before decoding the concrete type and yields null on failure.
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

import obrelia.com.ipersen.present.ansandque.AllQueAndAnsPI;
import obrelia.com.iview.view.queandans.AllQuesListVI;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.QueList;
import obrelia.com.net.NetUtils;

//获取问题回复列表数据的实现类
public class AllQueAndAnsPIImpl implements AllQueAndAnsPI {
    private AllQuesListVI allQuesListVI;
    private Context context;
    public AllQueAndAnsPIImpl(AllQuesListVI allQuesListVI) {
        this.allQuesListVI = allQuesListVI;
    }
    public AllQueAndAnsPIImpl(AllQuesListVI allQuesListVI,Context context) {
        this.allQuesListVI = allQuesListVI;
        this.context = context;
    }

    @Override
    public void getAllQueAndAns(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                allQuesListVI.getAllQueList(allQueList(s1));
            }
        });
    }

    /**
     * Shared by the three list requests, so a QueList reply carries no mark of which request
     * produced it, and the view must know which one it sent. Returns null when NetUtils.isSuccess
     * rejects the envelope.
     */
    private QueList allQueList(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, QueList.class);
        } else {
            return null;
        }
    }

    @Override
    public void getMyAns(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                // Routed to getAllQueList exactly like the full list, so the view sees no
                // difference between these replies and the full list.
                allQuesListVI.getAllQueList(allQueList(s1));
            }
        });
    }
    @Override
    public void getMyQue(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                allQuesListVI.getAllQueList(allQueList(s1));
            }
        });
    }
    @Override
    public void addPraise(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                allQuesListVI.addPraise(addPraiseRes(s1));
            }
        });
    }

    /**
     * Praise replies use their own type; a rejected envelope gives null to
     * allQuesListVI.addPraise.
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
