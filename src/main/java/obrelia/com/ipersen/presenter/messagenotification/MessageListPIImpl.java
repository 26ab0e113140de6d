/*
 * Backs a message list view. Each of three request methods posts a NetSet through NetUtil.doPost
 * and handles the response body in a callback. getMessageList and deleteMessage send the body
 * through a matching helper, which checks the generic Result envelope and then converts the body
 * to MessageInfoList or MessageDelete. The helper hands that object, or null on a non-success
 * result, to the view. seeMessageDetail only logs the body. All callbacks share the single
 * MessageListVI given at construction.
 */
package obrelia.com.ipersen.presenter.messagenotification;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.net.NetBlock;
import com.garsazo.lib.net.NetUtil;
import com.garsazo.lib.net.model.NetSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.ipersen.present.messagenotification.MessageListPI;
import obrelia.com.iview.view.messagenotification.MessageListVI;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.messageinfo.MessageDelete;
import obrelia.com.model.rsp.messageinfo.MessageInfoList;
import obrelia.com.net.NetUtils;

/**
 * 消息列表
 */
public class MessageListPIImpl implements MessageListPI {

    /**
     * View shared by every callback in this class. Both constructors set it.
     */
    private MessageListVI messageListVI;
    private Context context;

    public MessageListPIImpl(MessageListVI messageListVI) {
        this.messageListVI = messageListVI;
    }

    public MessageListPIImpl(MessageListVI messageListVI, Context context) {
        this.messageListVI = messageListVI;
        this.context = context;
    }

    @Override
    public void getMessageList(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                // String.valueOf turns a null body into the text "null", so the log call always
                // receives a string.
                Log.e("----", String.valueOf(body));
                // messageList is called even when parsing yields null, so the view must accept
                // null.
                messageListVI.messageList(messageListRes(body));
            }
        });
    }

    /**
     * 消息列表
     */
    private MessageInfoList messageListRes(String string) {

        // Parsed as Result<Object> only for the status check. On success the same string is
        // decoded again below into MessageInfoList, so each successful response is parsed twice.
        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, MessageInfoList.class);
        }
        // A non-success envelope reaches the view as null rather than as an empty list.
        return null;
    }

    @Override
    public void seeMessageDetail(NetSet api) {
        // For this request the body goes only to the log. No view method is called.
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
            }
        });
    }

    /**
     * 查看消息列表
     */
    private void seeMessageListRes(String string) {
    }

    @Override
    public void deleteMessage(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
                // deleteMessage on the view receives a MessageDelete on success and null
                // otherwise.
                messageListVI.deleteMessage(deleteMessageListRes(body));
            }
        });
    }

    /**
     * 删除消息列表
     */
    private MessageDelete deleteMessageListRes(String string) {

        // Same two-step check as messageListRes. The generic envelope decides success before the
        // body is decoded as MessageDelete.
        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, MessageDelete.class);
        }
        return null;
    }

}
