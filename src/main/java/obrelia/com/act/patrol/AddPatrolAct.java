/*
 * Records a classroom patrol: the user picks a school zone, building, classroom and teacher
 * through four chained spinners, types the patrol content and submits it. The zone list comes from
 * locally stored base data; every later spinner is filled by a network request fired when the
 * spinner before it changes selection. Replies come back through netResponse, which uses the WHAT_
 * code of the request to pick the parser and then hands lists to refreshSpinner. Chosen keys live
 * in build_no, room_no and teacher_no. These start at "-10", which the request methods and the
 * submit check treat as no choice. Submitting asks for confirmation first, and a successful save
 * closes the screen.
 */
package obrelia.com.act.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 描述：添加巡堂记录
 */
public class AddPatrolAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
    /**
     * Message codes set on each request and handed back to netResponse to tell replies apart: 1 is
     * buildings, 2 classrooms, 3 teachers and 4 the save.
     */
    private static final int WHAT_1 = 1;
    private static final int WHAT_2 = 2;
    private static final int WHAT_3 = 3;
    private static final int WHAT_4 = 4;
    /**
     * Holds this activity once onCreate runs; used to start the list screen and passed to
     * NetStrs.checkResp.
     */
    private Context mContext = null;
    @ViewInject(R.id.patrol_schzone)
    private Spinner sz_Spinner;
    @ViewInject(R.id.patrol_build)
    private Spinner build_Spinner;
    @ViewInject(R.id.patrol_classroom)
    private Spinner classroom_Spinner;
    @ViewInject(R.id.patrol_teacher)
    private Spinner teacger_Spinner;
    @ViewInject(R.id.patrol_content)
    private EditText patrol_content;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    /**
     * Each adapter wraps one of the lists below. refreshSpinner changes those lists in place and
     * then notifies the adapter, so the list fields must never be reassigned or the adapters would
     * keep showing the old objects.
     */
    private SpinnerAda szAda = null;
    private SpinnerAda buildAda = null;
    private SpinnerAda classRoomAda = null;
    private SpinnerAda teacherAda = null;

    private List<ModSpinner> sz_list = new ArrayList<>();
    private List<ModSpinner> build_list = new ArrayList<>();
    private List<ModSpinner> classroom_list = new ArrayList<>();
    private List<ModSpinner> teacher_list = new ArrayList<>();

    /**
     * Selected keys start at "-10", the value every check in this class reads as nothing chosen;
     * build_no is also reused when asking for teachers.
     */
    private String build_no = "-10";
    private String room_no = "-10";
    private String teacher_no = "-10";
    /**
     * Built with this activity as its callback and set on every request, so all four replies
     * arrive in netResponse.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    /**
     * Created on the first submit and reused for later confirmations.
     */
    private DialogUtils mDialogUtils = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The spinners and button come from @ViewInject fields and are first touched after the
        // four-argument onCreate, which is given the layout holding them. initAdaView must also
        // run before initSpinSec so the lists and adapters exist when selections start arriving.
        super.onCreate(savedInstanceState);
        mContext = this;
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setShowRight(true);
        modActBar.setRightStr(getResources().getString(R.string.patrollist_actionbar));
        modActBar.setTitleStr(getResources().getString(R.string.patrol_actionbar));
        // The right action bar button opens the patrol list on top of this screen without closing
        // it.
        modActBar.setRightListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                startActivity(new Intent(mContext, PatrolListAct.class));
            }
        });
        onCreate(savedInstanceState, this, R.layout.la_addpatrol, modActBar);
        initAdaView();
        initSpinSec();
        btn_commit.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                addClassPatrol();
            }
        });
    }

    /**
     * Checks run in order: a teacher must be chosen (toast), a uid must exist (silent return), and
     * the content must not be empty (toast with the hint text). Only then is the confirmation
     * shown. The request sends uid, teacher_no as employ_no and the content, and its reply is
     * handled under WHAT_4.
     */
    private void addClassPatrol() {
        // Only the teacher choice is checked here; the zone, building and room are not sent with
        // the save.
        if ("-10".equals(teacher_no)) {
            MisaviaToast.show("请选择教师");
            return;
        }
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) return;
        // The content is read now and captured by the dialog listener, so edits made while the
        // dialog is open are not part of this submission.
        String content = patrol_content.getText().toString();
        if (StringUtil.isEmpty(content)) {
            MisaviaToast.show(getString(R.string.patrol_contenthint));
            return;
        }
        if (mDialogUtils == null) {
            mDialogUtils = new DialogUtils(this);
        }
        // The request is sent only from the OK listener, after the dialog is dismissed.
        mDialogUtils.isConformDialogOK(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                mDialogUtils.dismissDialog();
                NetSetting netSetting = new NetSetting().initParams();
                netSetting.setUrl("http://api.example:9050/mobileApp/addClassPatrol");
                netSetting.setMsgWhat(WHAT_4);
                netSetting.setHandler(mHandler);
                netSetting.setDebugStr("{\"list\":[{\"id\":\"0\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"2\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"3\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"4\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
                netSetting.addParam(new PostParam("uid", uid));
                netSetting.addParam(new PostParam("employ_no", teacher_no));
                netSetting.addParam(new PostParam("patrol_content", content));
                NetStrs.doRequest(netSetting);
            }
        });
    }

    /**
     * description：监听所有的spinner选项点击
     */
    private void initSpinSec() {
        // Android spinners report their starting selection once laid out, so the first zone entry
        // is passed to getBuildArea as the screen opens. The zone key is only forwarded and is not
        // kept in a field.
        sz_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A position indexes the list directly because each adapter wraps the very list it
                // is read from.
                final ModSpinner modSpinner = sz_list.get(position);
                if (StringUtil.isNul(modSpinner)) return;
                String szCode = modSpinner.getKey();
                getBuildArea(szCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the building key, then asks for that building's classrooms. room_no and
        // teacher_no keep their earlier values until their own spinners report a new selection.
        build_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = build_list.get(position);
                if (StringUtil.isNul(modSpinner)) return;
                build_no = modSpinner.getKey();
                getClassRoom(build_no);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the room key and asks for teachers using both the stored building and this room.
        classroom_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = classroom_list.get(position);
                if (StringUtil.isNul(modSpinner)) return;
                room_no = modSpinner.getKey();
                getPatrolTeacher(build_no, room_no);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The teacher choice only updates teacher_no, which addClassPatrol sends as employ_no and
        // checks against "-10".
        teacger_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = teacher_list.get(position);
                if (StringUtil.isNul(modSpinner)) return;
                teacher_no = modSpinner.getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 描述：初始化适配器对象
     */
    private void initAdaView() {
        //校区数据
        sz_list.addAll(ConvertRes2Bean
                .dyListRes2SpinnBean
                        (BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.school_zones)));
        // The three dependent lists start with just the default entry from addDefSelect; the zone
        // list gets none here and holds only the converted base data.
        ComUtils.addDefSelect(build_list);
        ComUtils.addDefSelect(classroom_list);
        ComUtils.addDefSelect(teacher_list);
        // The adapters receive the same list objects the listeners and refreshSpinner use.
        szAda = new SpinnerAda(sz_list, this);
        buildAda = new SpinnerAda(build_list, this);
        classRoomAda = new SpinnerAda(classroom_list, this);
        teacherAda = new SpinnerAda(teacher_list, this);
        sz_Spinner.setAdapter(szAda);
        build_Spinner.setAdapter(buildAda);
        classroom_Spinner.setAdapter(classRoomAda);
        teacger_Spinner.setAdapter(teacherAda);
    }

    /**
     * 描述：获取楼栋信息
     *
     * @param sz_code 校区编号
     */
    private void getBuildArea(String sz_code) {
        // Skips the request when the zone key is "-10" or no uid is available. It posts uid and
        // sz_code, and the reply is routed to WHAT_1.
        if ("-10".equals(sz_code)) return;
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) return;
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/getBuildArea");
        netSetting.setMsgWhat(WHAT_1);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"list\":[{\"id\":\"0\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"2\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"3\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"4\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", uid));
        netSetting.addParam(new PostParam("sz_code", sz_code));
        NetStrs.doRequest(netSetting);
    }

    /**
     * 描述：获取教室信息
     *
     * @param build_no 楼栋编号
     */
    private void getClassRoom(String build_no) {
        // Same pattern as getBuildArea: it skips on a "-10" building or an empty uid, and the
        // reply is routed to WHAT_2.
        if ("-10".equals(build_no)) return;
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) return;
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/getClassRoom");
        netSetting.setMsgWhat(WHAT_2);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"list\":[{\"id\":\"0\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"2\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"3\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"4\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", uid));
        netSetting.addParam(new PostParam("build_no", build_no));
        NetStrs.doRequest(netSetting);
    }

    /**
     * 描述：获取巡堂人员
     *
     * @param build 楼栋编号
     * @param room  教室编号
     */
    private void getPatrolTeacher(String build, String room) {
        // Only the building is checked against "-10"; the room key is sent as given, even when it
        // is still "-10". The reply is routed to WHAT_3.
        if ("-10".equals(build)) return;
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) return;
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/getPatrolTeacher");
        netSetting.setMsgWhat(WHAT_3);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"list\":[{\"id\":\"0\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"2\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"3\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"4\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", uid));
        netSetting.addParam(new PostParam("build_no", build));
        netSetting.addParam(new PostParam("room_no", room));
        NetStrs.doRequest(netSetting);
    }

    @Override
    public void netResponse(int what, String response) {
        // fastjson parses the three list replies as Result<Pair> and the save reply as
        // Result<String>. A list is passed on only when checkResp accepts the result and the list
        // passes the isNul test. Otherwise nothing is refreshed and the spinner keeps its earlier
        // entries.
        switch (what) {
            case WHAT_1: {//获取楼栋信息
                Result<Pair> result = JSON.parseObject(response, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, result)
                        && !StringUtil.isNul(result.getList())) {
                    // The same code is passed on so refreshSpinner knows which list to rebuild.
                    refreshSpinner(WHAT_1, result.getList());
                }
                break;
            }
            case WHAT_2: {//获取教室信息
                Result<Pair> result = JSON.parseObject(response, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, result)
                        && !StringUtil.isNul(result.getList())) {
                    refreshSpinner(WHAT_2, result.getList());
                }
                break;
            }
            case WHAT_3: {//获取巡堂人员
                Result<Pair> result = JSON.parseObject(response, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, result)
                        && !StringUtil.isNul(result.getList())) {
                    refreshSpinner(WHAT_3, result.getList());
                }
                break;
            }
            case WHAT_4: {//添加巡堂记录
                Result<String> result = JSON.parseObject(response, new TypeReference<Result<String>>() {
                });
                // On an accepted save the user sees a toast and finish() closes the screen,
                // returning to whatever opened it.
                if (NetStrs.checkResp(mContext, result)) {
                    MisaviaToast.show("巡课记录保存成功");
                    finish();
                }
                break;
            }
        }
    }

    /**
     * 描述：刷新spinner数据
     *
     * @param requestcode 请求标识
     * @param list        spinner适配器数据
     */
    private void refreshSpinner(int requestcode, List<Pair> list) {
        // The Pair list is converted once, and the request code selects which list is rebuilt.
        // Unknown codes, including WHAT_4, change nothing.
        List<ModSpinner> allData = ConvertRes2Bean.dyListRes2SpinnBean(list);
        switch (requestcode) {
            case WHAT_1: {//楼栋
                // Clearing and then re-adding the default entry keeps it at index 0, so server
                // items start at position 1. For example, a reply with 3 buildings gives 4
                // entries, and choosing the second building selects position 2.
                build_list.clear();
                ComUtils.addDefSelect(build_list);
                build_list.addAll(allData);
                // The adapter must be notified after the list changes in place, or the spinner
                // would keep drawing the old entries.
                buildAda.notifyDataSetChanged();
                break;
            }
            case WHAT_2: {//教室
                // Same rebuild as the building list; a new classroom reply replaces every earlier
                // classroom.
                classroom_list.clear();
                ComUtils.addDefSelect(classroom_list);
                classroom_list.addAll(allData);
                classRoomAda.notifyDataSetChanged();
                break;
            }
            case WHAT_3: {//巡堂人员
                // Same rebuild for teachers. teacher_no is not reset here, so it changes only when
                // the spinner next reports a selection.
                teacher_list.clear();
                ComUtils.addDefSelect(teacher_list);
                teacher_list.addAll(allData);
                teacherAda.notifyDataSetChanged();
                break;
            }
        }
    }
}
