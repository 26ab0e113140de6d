/*
 * Callbacks a message-list screen implements for the list reply, the delete reply and the
 * no-argument seeMessageDetail.
 */
package obrelia.com.iview.view.messagenotification;

import obrelia.com.model.rsp.messageinfo.MessageDelete;
import obrelia.com.model.rsp.messageinfo.MessageInfoList;

/** 消息通知列表 */
public interface MessageListVI {
    void messageList(MessageInfoList messageInfoList);

    void deleteMessage(MessageDelete messageDelete);

    void seeMessageDetail();
}
