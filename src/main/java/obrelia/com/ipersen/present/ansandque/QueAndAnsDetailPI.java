package obrelia.com.ipersen.present.ansandque;

import com.garsazo.lib.net.model.NetSet;

//问题和回复的接口
public interface QueAndAnsDetailPI {
    //问题和回复的详情
    void getQueAndAnsDetail(NetSet netSet);
    //回复列表
    void getAnsList(NetSet netSet);
    //点赞
    void addPraise(NetSet netSet);
}
