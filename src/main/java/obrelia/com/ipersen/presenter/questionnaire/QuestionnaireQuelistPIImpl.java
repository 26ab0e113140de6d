/*
 * Handles two independent requests for a questionnaire question view. getQuestionnaireQuelist and
 * saveQuestionnaireInfo each post a NetSet through NetUtil.doPost. Each callback logs the body and
 * forwards a parsed object to the view: QuestionnaireQuelistInfo goes to getQuestionnaireInfo and
 * SaveQuestionnaireInfo goes to saveQuestionnaireInfo. Both parsers first check the generic Result
 * envelope with NetUtils.isSuccess and return null when it fails. The only state the two requests
 * share is the view reference.
 */
package obrelia.com.ipersen.presenter.questionnaire;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.net.NetBlock;
import com.garsazo.lib.net.NetUtil;
import com.garsazo.lib.net.model.NetSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.ipersen.present.questionnaire.QuestionnaireQuelistPI;
import obrelia.com.iview.view.questionnaire.QuestionnaireQuelistVi;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.questionnaire.QuestionnaireQuelistInfo;
import obrelia.com.model.rsp.questionnaire.SaveQuestionnaireInfo;
import obrelia.com.net.NetUtils;

/**
 * 问卷问题列表
 */
public class QuestionnaireQuelistPIImpl implements QuestionnaireQuelistPI {

    /**
     * View used by both callbacks. Both constructors set it.
     */
    private QuestionnaireQuelistVi questionnaireVI;
    private Context context;

    public QuestionnaireQuelistPIImpl(QuestionnaireQuelistVi questionnaireVI) {
        this.questionnaireVI = questionnaireVI;
    }

    public QuestionnaireQuelistPIImpl(QuestionnaireQuelistVi questionnaireVI, Context context) {
        this.questionnaireVI = questionnaireVI;
        this.context = context;
    }

    @Override
    public void getQuestionnaireQuelist(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
                // getQuestionnaireInfo receives null when the envelope check fails, so the view
                // must handle that case.
                questionnaireVI.getQuestionnaireInfo(questionnaireInfoRes(body));
            }
        });
    }

    /**
     * 获取问卷问题
     */
    private QuestionnaireQuelistInfo questionnaireInfoRes(String string) {

        // Generic decode for the status check. The body is parsed a second time as
        // QuestionnaireQuelistInfo only on success.
        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, QuestionnaireQuelistInfo.class);
        }
        return null;
    }

    @Override
    public void saveQuestionnaireInfo(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
                // The save result goes to the view through its own method, separate from the
                // question list callback.
                questionnaireVI.saveQuestionnaireInfo(saveQuestionnaireInfoRes(body));
            }
        });
    }

    /**
     * 提交问卷问题
     */
    private SaveQuestionnaireInfo saveQuestionnaireInfoRes(String string) {

        // Same envelope-first check as questionnaireInfoRes, but it decodes to
        // SaveQuestionnaireInfo.
        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, SaveQuestionnaireInfo.class);
        }
        // A non-success response reaches saveQuestionnaireInfo on the view as null.
        return null;
    }

}
