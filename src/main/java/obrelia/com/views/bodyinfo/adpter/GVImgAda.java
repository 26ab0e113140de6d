/*
 * Binds image tiles for body photos. A tile with a picture URL loads it and shows a delete icon;
 * an empty tile clears the image and hides the icon. Tapping the image or the delete icon reports
 * the bean and its current adapter position through two separate UploadLis callbacks.
 */
package obrelia.com.views.bodyinfo.adpter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.bodyinfo.bean.BodyPicBean;

public class GVImgAda extends BaseQuickAdapter<BodyPicBean, BaseViewHolder> {


    /**
     * The delete callback reuses the UploadLis interface, so a delete arrives through its upload
     * method.
     */
    private UploadLis deleteLis;

    public void setUploadLis(UploadLis uploadLis) {
        this.uploadLis = uploadLis;
    }

    private UploadLis uploadLis;

    public void setDeleteLis(UploadLis deleteLis) {
        this.deleteLis = deleteLis;
    }

    /**
     * Receives the tapped bean and its current adapter position, for both upload and delete taps.
     */
    public interface UploadLis{
        void upload(BodyPicBean bean,int index);
    }

    public GVImgAda(@Nullable List<BodyPicBean> data) {
        super(R.layout.item_imgbody, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BodyPicBean item) {
          if(item==null) {
              return;
          }
          ImageView imageView=(ImageView)helper.getView(R.id.img_up);
        final ImageView delete=(ImageView)helper.getView(R.id.img_delet);
        // An empty picture clears the drawable, so a recycled view does not keep showing an
        // earlier image.
        if(!xStr.isEmpty(item.getBodyPic())){
            xImg.loadImg(item.getBodyPic(),imageView);
            delete.setVisibility(View.VISIBLE);
        }else {
            imageView.setImageDrawable(null);
            delete.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The position is read at click time, so it stays correct after rows are inserted
               // or removed. Both listeners must be set before any tap, because neither call is
               // null-checked.
               uploadLis.upload(item,helper.getAdapterPosition());
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteLis.upload(item,helper.getAdapterPosition());
            }
        });
    }
}
