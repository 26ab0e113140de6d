/*
 * Binds message notification rows with title, content and time, plus two action buttons whose
 * labels depend on whether the ClickControl host is a MessageRecycleVI. The scan button passes the
 * message id and page action to clickScan; the delete button passes the id and its own current
 * label to clickDelete, so the host receives the label the user saw.
 */
package obrelia.com.adapter.messagecenter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.iview.view.messagenotification.MessageRecycleVI;
import obrelia.com.model.rsp.messageinfo.MessageInfoList;

/**
 * 消息通知列表. In the recycle bin (a MessageRecycleVI host) the two buttons read "restore" and
 * "delete thoroughly"; the delete label goes back with clickDelete.
 */
public class MessageInfoAda extends BaseQuickAdapter<MessageInfoList.ListBean, BaseViewHolder> {

    public interface ClickControl {
        void clickScan(String id, MessageInfoList.ListBean.PageActionBean pageAction);

        void clickDelete(String id, String title);
    }

    private ClickControl mClick;
    private boolean mRecycle;

    public MessageInfoAda(ClickControl click, int layoutResId, List<MessageInfoList.ListBean> data) {
        super(layoutResId, data);
        mClick = click;
        // The mode is fixed here from the listener's runtime type, so it cannot change without a
        // new adapter.
        mRecycle = click instanceof MessageRecycleVI;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageInfoList.ListBean item) {
        if (item == null) return;
        holder.setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_content, item.getContent())
                .setText(R.id.tv_message_time, item.getTime())
                .setText(R.id.tv_message_scan, mRecycle ? R.string.restore : R.string.scan_detail)
                .setText(R.id.tv_message_delete, mRecycle ? R.string.delete_thoroughly : R.string.delete);
        final TextView delete = holder.getView(R.id.tv_message_delete);
        holder.getView(R.id.tv_message_scan).setOnClickListener(v -> mClick.clickScan(item.getId(), item.getPageAction()));
        // The label is read from the view at tap time, so it is the localised string set in
        // convert.
        delete.setOnClickListener(v -> mClick.clickDelete(item.getId(), delete.getText().toString()));
    }
}
