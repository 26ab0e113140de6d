/*
 * Describes one survey question with a name, a comment, free added text, and two separate lists of
 * SurveyOption, rdOptions and ckOptions. The accessors only store and return values.
 */
package obrelia.com.model.test.model;

import java.util.List;

/**
 * 问卷题目: 单选项/多选项/补充内容
 */
public class SurveyItem {
    private String itemName;
    private String itemComment;
    private String itemAddContent;
    /**
     * ToolUtil.checkRItem leaves exactly the matching SurveyOption checked, while checkCItem sets
     * only the matching one. Both set isChecked to "1" or "0" on the entries in place, so options
     * held in these lists show the result of those calls.
     */
    private List<SurveyOption> rdOptions;
    private List<SurveyOption> ckOptions;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemComment() {
        return itemComment;
    }

    public void setItemComment(String itemComment) {
        this.itemComment = itemComment;
    }

    public String getItemAddContent() {
        return itemAddContent;
    }

    public void setItemAddContent(String itemAddContent) {
        this.itemAddContent = itemAddContent;
    }

    public List<SurveyOption> getRdOptions() {
        return rdOptions;
    }

    public void setRdOptions(List<SurveyOption> rdOptions) {
        this.rdOptions = rdOptions;
    }

    public List<SurveyOption> getCkOptions() {
        return ckOptions;
    }

    public void setCkOptions(List<SurveyOption> ckOptions) {
        this.ckOptions = ckOptions;
    }
}
