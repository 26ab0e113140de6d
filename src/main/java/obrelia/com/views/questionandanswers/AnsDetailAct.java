/*
 * Shows one question-and-answer item with its comments, and lets the user comment and toggle a
 * like. On creation it reads "tag" and "iid" from the intent extras and asks the presenter for the
 * item detail and its comment list; the results arrive through the ansDetail and evaList
 * callbacks, which fill the views. Sending a comment and toggling the like also go through the
 * presenter. A successful comment reloads both the detail and the list. A successful like flips
 * the cached detail in place. Both post a CommonEvent "praiseDetail" carrying the tag over
 * EventBus.
 */
package obrelia.com.views.questionandanswers;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.tool.xTool;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.adapter.EvaRecyAda;
import obrelia.com.base.views.AbBackAct;
import obrelia.com.event.CommonEvent;
import obrelia.com.ipersen.presenter.ansandque.AnsDetailPIImpl;
import obrelia.com.iview.view.queandans.AnsDetailVI;
import obrelia.com.model.rsp.ques.AddEva;
import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.AnsDetail;
import obrelia.com.model.rsp.ques.EvaList;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.ToolUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.custom.NestedScrollWebView;
import obrelia.com.views.list.clickinter.OpEva;

/**
 * @Use: 问答详情
 */

public class AnsDetailAct extends AbBackAct implements AnsDetailVI {
    private Toolbar toolbar;
    private AnsDetailPIImpl ansDetailPIImpl;
    /**
     * Picks which of the two layout sections is shown ("tea" or "stu") and is sent as the payload
     * of every CommonEvent posted here.
     */
    private String tag;
    /**
     * Item id from the extras; it is reused for the detail request, the list request and new
     * comments.
     */
    private String iid;
    private LinearLayout llTea,llStu;
    private ImageView ivPersonHead,imgEvaTo,ivPraise;
    private TextView tvPersonName,tvPersonAd,tvCont,tvPraiseNum,tvAnsNum;
    private RecyclerView mdEvarecy;
    private EditText edtEvaAdd;
    private NestedScrollWebView wvAnsDetail;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ans_detail);
        //注入toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        injectBack(this,toolbar);
        setToolTitle("问答详情");

        // Created before initView because initView sends requests through it straight away.
        ansDetailPIImpl=new AnsDetailPIImpl(this);
        initView();
    }
    private void initView(){
        // Without extras, no request is sent and tag and iid stay unset.
        if (getIntent().getExtras()!=null){
            Bundle bundle=getIntent().getExtras();
            tag=bundle.getString("tag");
            iid=bundle.getString("iid");
            ansDetailPIImpl.ansDetail(addAnsDetailReqParam(iid));
            // "-1" is the id2 value sent whenever the whole comment list is requested, here and
            // after a successful comment.
            ansDetailPIImpl.evaList(evaListReqParam(iid,"-1"));
        }
        ivPersonHead=(ImageView) findViewById(R.id.iv_person_head);
        tvPersonName=(TextView) findViewById(R.id.tv_person_name);
        tvPersonAd=(TextView) findViewById(R.id.tv_person_ad);
        tvCont=(TextView) findViewById(R.id.tv_cont);
        tvPraiseNum=(TextView) findViewById(R.id.tv_praise_num);
        tvAnsNum=(TextView) findViewById(R.id.tv_ans_num);
        mdEvarecy=(RecyclerView) findViewById(R.id.md_evarecy);
        edtEvaAdd=(EditText) findViewById(R.id.edt_eva_add);
        imgEvaTo=(ImageView) findViewById(R.id.img_eva_to);
        llStu=(LinearLayout) findViewById(R.id.ll_stu);
        llTea=(LinearLayout) findViewById(R.id.ll_tea);
        wvAnsDetail=(NestedScrollWebView) findViewById(R.id.wv_ans_detail);
        ivPraise=(ImageView) findViewById(R.id.iv_praise);
        // Runs only after llStu and llTea are bound, since it changes their visibility.
        changeView(tag);
        mdEvarecy.setLayoutManager(new LinearLayoutManager(this));
        imgEvaTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eva=edtEvaAdd.getText().toString();
                // Text that is only whitespace is rejected, but the untrimmed text is what gets
                // sent.
                if (TextUtils.isEmpty(eva.trim())){
                    xToa.show("评论内容不能为空！");
                }else {
                    if (!TextUtils.isEmpty(iid)){
                        // id2 holds the id of the comment being replied to, which is set by
                        // tapping a row in the list.
                        ansDetailPIImpl.addEva(addEvaReqParam(iid,id2,eva));
                    }
                }
            }
        });
        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ansDetail stays null until the first detail response arrives, so taps before
                // then are ignored.
                if (ansDetail==null){
                    return;
                }
                // isL "1" is the liked state (updatePraise shows is_praise for it), so opKbn "D"
                // is sent; for "-1" it is "A". Any other value sends nothing.
                if (ansDetail.getResult().getIsL().equals("1")){
                    ansDetailPIImpl.addPraise(addPraise(ansDetail.getResult().getIid(),"D"));
                }else if (ansDetail.getResult().getIsL().equals("-1")){
                    ansDetailPIImpl.addPraise(addPraise(ansDetail.getResult().getIid(),"A"));
                }
            }
        });

    }
    /**
     * Builds the like-toggle request; the token is attached only when a stored token exists, as in
     * the other request builders.
     */
    private NetSet addPraise( String id,String opKbn){
        NetSet netset = new NetSet(NetStrs.REQ.LIKEA);
        netset.defaultSet(this);
        if( !xStr.isEmpty(SpStrings.getUserToken())){
            netset.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netset.getPostParam().add(new PostParam( "id",id));
        netset.getPostParam().add(new PostParam( "opKbn",opKbn));
        return netset;
    }
    /**
     * A tag other than "tea" or "stu" leaves both sections as the layout defines them.
     */
    private void changeView(String tag){
        if (tag.equals("tea")){
            llStu.setVisibility(View.GONE);
            llTea.setVisibility(View.VISIBLE);
        }else if (tag.equals("stu")){
            llTea.setVisibility(View.GONE);
            llStu.setVisibility(View.VISIBLE);
        }
    }
    private NetSet addAnsDetailReqParam(String iid){
        NetSet netset = new NetSet(NetStrs.REQ.GETA);
        netset.defaultSet(getApplicationContext());
        if( !xStr.isEmpty(SpStrings.getUserToken())){
            netset.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netset.getPostParam().add(new PostParam( "id",iid));
        return netset;
    }
    private NetSet evaListReqParam(String id,String id2){
        NetSet netset = new NetSet(NetStrs.REQ.GETAEVAS);
        netset.defaultSet(getApplicationContext());
        if( !xStr.isEmpty(SpStrings.getUserToken())){
            netset.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netset.getPostParam().add(new PostParam( "id",id));
        netset.getPostParam().add(new PostParam( "id2",id2));//-1
        return netset;
    }
    private NetSet addEvaReqParam(String id,String id2,String info){
        this.id2=id2;
        NetSet netset = new NetSet(NetStrs.REQ.ADDAEVA);
        netset.defaultSet(getApplicationContext());
        if( !xStr.isEmpty(SpStrings.getUserToken())){
            netset.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netset.getPostParam().add(new PostParam( "id",id));
        netset.getPostParam().add(new PostParam( "id2",id2));
        netset.getPostParam().add(new PostParam( "info",info));
        return netset;
    }
    /**
     * Last detail response; addPraise changes it in place and updatePraise reads from it.
     */
    private AnsDetail ansDetail;
    @Override
    public void ansDetail(AnsDetail ansDetail) {
        this.ansDetail=ansDetail;
        tvPersonName.setText(ansDetail.getResult().getIuser().getUname());
        tvPersonAd.setText(ansDetail.getResult().getIuser().getUtitle());
        tvCont.setText(ansDetail.getResult().getIinfo());
        xTool.INSTANCE.loadCircleImage(ivPersonHead,ansDetail.getResult().getIuser().getUheadImg());
        updatePraise();
        // The answer count shown is ct_e, taken as the server sends it.
        tvAnsNum.setText(ansDetail.getResult().getCt_e());

        wvAnsDetail.setBackgroundColor(Color.parseColor("#595556"));
        // The same iinfo text also goes into tvCont; here it is rendered as HTML with no base URL.
        wvAnsDetail.loadDataWithBaseURL(null, ansDetail.getResult().getIinfo(), "text/html", "UTF-8", null);
    }

    /**
     * Created on the first list response; later responses replace its data instead of setting a
     * new adapter.
     */
    private EvaRecyAda evaRecyAda;
    private String id2;
    @Override
    public void evaList(EvaList evaList) {
        ToolUtil.INSTANCE.initVerDisableRecy(mdEvarecy,0);
        if (evaRecyAda==null){
            evaRecyAda=new EvaRecyAda(evaList.getList());
            mdEvarecy.setAdapter(evaRecyAda);
        }else {
            evaRecyAda.replaceData(evaList.getList());
            evaRecyAda.notifyDataSetChanged();
        }
        // Set again on every list load. Tapping a row stores that comment's id in id2 and shows
        // "@name" as the hint, so the next send becomes a reply to that comment.
        evaRecyAda.setOpEva(new OpEva() {
            @Override
            public void option(int position, String id, String userName) {
                id2=id;
                edtEvaAdd.setHint("@"+userName);
            }
        });
    }

    @Override
    public void addEva(AddEva addEva) {
        // Only rspCode "0" counts as success; any other code is ignored without a message.
        if (addEva.getRspCode().equals("0")){
            // Clears the reply target, text and hint, then requests detail and list again so the
            // counts and comments come from the server.
            id2="";
            edtEvaAdd.setText("");
            edtEvaAdd.setHint("");
            xToa.show("评论成功！");
            EventBus.getDefault().post(new CommonEvent("praiseDetail",tag));
            ansDetailPIImpl.ansDetail(addAnsDetailReqParam(iid));
            ansDetailPIImpl.evaList(evaListReqParam(iid,"-1"));
        }
    }

    @Override
    public void addPraise(AddPraise addPraise) {
        // On success the state is flipped locally, with no new request. For example, isL "-1" and
        // ct_l "4" become isL "1" and ct_l "5". ct_l must parse as an int.
        if (addPraise.getRspCode().equals("0")){
            // Uses the cached state from when the request was built, because that is the state the
            // toggle was sent against.
            if (ansDetail.getResult().getIsL().equals("1")){
                ansDetail.getResult().setIsL("-1");
                int ct_l=Integer.parseInt(ansDetail.getResult().getCt_l());
                ansDetail.getResult().setCt_l((ct_l-1)+"");
            }else if (ansDetail.getResult().getIsL().equals("-1")){
                ansDetail.getResult().setIsL("1");
                int ct_l=Integer.parseInt(ansDetail.getResult().getCt_l());
                ansDetail.getResult().setCt_l((ct_l+1)+"");
            }
            // Posted before the views are refreshed; the event carries only the tag, not the new
            // count.
            EventBus.getDefault().post(new CommonEvent("praiseDetail",tag));
            updatePraise();
        }else {
            xToa.show("操作失败！");
        }
    }
    /**
     * Updates the count text and the icon from ansDetail. An isL value other than "1" or "-1"
     * leaves the icon as it was.
     */
    private void updatePraise(){
        tvPraiseNum.setText(ansDetail.getResult().getCt_l());
        if (ansDetail.getResult().getIsL().equals("1")){
            ivPraise.setBackgroundResource(R.mipmap.is_praise);
        }else if (ansDetail.getResult().getIsL().equals("-1")){
            ivPraise.setBackgroundResource(R.mipmap.not_praise);
        }
    }
}
