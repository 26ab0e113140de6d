/*
 * Contract for submitting a question, described by the NetSet passed in.
 */
package obrelia.com.ipersen.present.ansandque;

import com.garsazo.lib.net.model.NetSet;

public interface AddQuePI {
    //提交问题
    void addQue(NetSet netSet);
}
