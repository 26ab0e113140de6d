/*
 * Loads a questionnaire list for a view. getQuestionnaireFragList posts the NetSet through
 * NetUtil.doPost, logs the returned body and passes it through questionnaireListRes to the view's
 * questionnaireList. The parser accepts the body only when the generic Result envelope passes
 * NetUtils.isSuccess, and then decodes it as QuestionnaireList. Otherwise the view receives null.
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

import obrelia.com.ipersen.present.questionnaire.QuestionnaireListPI;
import obrelia.com.iview.view.questionnaire.QuestionnaireListVi;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.questionnaire.QuestionnaireList;
import obrelia.com.net.NetUtils;

/**
 * 调查问卷
 */
public class QuestionnaireListPIImpl implements QuestionnaireListPI {

    /**
     * View that receives the parsed list. Both constructors set it.
     */
    private QuestionnaireListVi questionnaireListVi;
    private Context context;

    public QuestionnaireListPIImpl(QuestionnaireListVi questionnaireListVi) {
        this.questionnaireListVi = questionnaireListVi;
    }

    public QuestionnaireListPIImpl(QuestionnaireListVi questionnaireListVi, Context context) {
        this.questionnaireListVi = questionnaireListVi;
        this.context = context;
    }

    @Override
    public void getQuestionnaireFragList(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
                // The view is called on every response, including when parsing returns null, so
                // questionnaireList must handle null.
                questionnaireListVi.questionnaireList(questionnaireListRes(body));
            }
        });
    }

    /**
     * 调查问卷
     */
    private QuestionnaireList questionnaireListRes(String string) {

        // Decoded first as Result<Object> only to check the status. The concrete QuestionnaireList
        // is decoded from the same string only after that check passes.
        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, QuestionnaireList.class);
        }
        // Non-success responses become null here instead of an empty list.
        return null;
    }
}
