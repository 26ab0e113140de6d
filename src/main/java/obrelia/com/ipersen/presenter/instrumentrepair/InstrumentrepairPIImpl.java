/*
 * Fetches instrument information for a view. instrumentInfo posts the given request through
 * NetUtil.doPostNew. The response body handed to the callback is checked and parsed by
 * instrumentInfoRes, then passed to the view's InstrumentInfoRes. The view gets an
 * InstrumentinfoRsp on success and null otherwise.
 */
package obrelia.com.ipersen.presenter.instrumentrepair;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.net.NetBlock;
import com.garsazo.lib.net.NetUtil;
import com.garsazo.lib.net.model.NetSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.ipersen.present.instrumentrepair.InstrumentInfoPI;
import obrelia.com.iview.view.instrumentrepair.InstrumentrepairVI;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.instrumentinfo.InstrumentinfoRsp;
import obrelia.com.net.NetUtils;

/**
 * 仪器信息
 */
public class InstrumentrepairPIImpl implements InstrumentInfoPI {

    /**
     * View that receives the parsed result. Both constructors set it, and the callback calls it,
     * so it must be non-null when a response arrives.
     */
    private InstrumentrepairVI instrumentrepairVI;
    private Context context;

    public InstrumentrepairPIImpl(InstrumentrepairVI instrumentrepairVI) {
        this.instrumentrepairVI = instrumentrepairVI;
    }

    public InstrumentrepairPIImpl(InstrumentrepairVI instrumentrepairVI, Context context) {
        this.instrumentrepairVI = instrumentrepairVI;
        this.context = context;
    }

    @Override
    public void instrumentInfo(NetSet api) {
        NetUtil.INSTANCE.doPostNew(api, new NetBlock() {

            @Override
            public void block(@NotNull String code, @Nullable String body) {
                // The code argument is not read here. Success is judged only from the Result
                // envelope inside the body.
                instrumentrepairVI.InstrumentInfoRes(instrumentInfoRes(body));
            }
        });
    }

    /**
     * 仪器信息
     */
    private InstrumentinfoRsp instrumentInfoRes(String string) {

        // The body is first read into the generic Result envelope so its status can be checked
        // without knowing the payload type. Only after that check is the same string parsed a
        // second time into the concrete response class.
        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, InstrumentinfoRsp.class);
        }
        // Any non-success result ends here, and the view receives this null.
        return null;
    }
}
