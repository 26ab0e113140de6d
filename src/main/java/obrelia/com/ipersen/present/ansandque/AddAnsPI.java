package obrelia.com.ipersen.present.ansandque;

import com.garsazo.lib.net.model.NetSet;

//提交回复的接口
public interface AddAnsPI {
    //提交回复
    void addAns(NetSet netSet);
}
