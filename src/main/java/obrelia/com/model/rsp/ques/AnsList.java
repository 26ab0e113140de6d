/*
 * Binds Result to ListBean, which adds nothing to AnsDetail.ResultBean and so has exactly its
 * fields.
 */
package obrelia.com.model.rsp.ques;

import java.io.Serializable;
import obrelia.com.model.rsp.Result;

/**
 * 回答列表
 */
public class AnsList extends Result<AnsList.ListBean> implements Serializable {

    public static class ListBean extends AnsDetail.ResultBean {
    }
}
