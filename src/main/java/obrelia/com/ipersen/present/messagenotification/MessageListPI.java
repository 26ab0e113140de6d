/*
 * Contract for the message list: fetching it, deleting a message, and viewing one message's
 * detail.
 */
package obrelia.com.ipersen.present.messagenotification;

import com.garsazo.lib.net.model.NetSet;

//消息列表
public interface MessageListPI {
    void getMessageList(NetSet netSet);
    void deleteMessage(NetSet netSet);
    void seeMessageDetail(NetSet netSet);
}
