/*
 * Two callbacks for a questionnaire's questions: one delivers the QuestionnaireQuelistInfo to
 * display, the other the SaveQuestionnaireInfo from saving it.
 */
package obrelia.com.iview.view.questionnaire;

import obrelia.com.model.rsp.questionnaire.QuestionnaireQuelistInfo;
import obrelia.com.model.rsp.questionnaire.SaveQuestionnaireInfo;

/** 调查问卷题目 */
public interface QuestionnaireQuelistVi {
    void getQuestionnaireInfo(QuestionnaireQuelistInfo questionnaireQuelistInfo);

    void saveQuestionnaireInfo(SaveQuestionnaireInfo saveQuestionnaireInfo);
}
