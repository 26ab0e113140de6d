/*
 * Contract to fetch a questionnaire's question list and to save questionnaire info, each via a
 * NetSet.
 */
package obrelia.com.ipersen.present.questionnaire;

import com.garsazo.lib.net.model.NetSet;

//问卷题
public interface QuestionnaireQuelistPI {
    void getQuestionnaireQuelist(NetSet netSet);
    void saveQuestionnaireInfo(NetSet netSet);
}
