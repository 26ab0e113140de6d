package obrelia.com.ipersen.present.ansandque;

import com.garsazo.lib.net.model.NetSet;

//获取问题和回复的接口
public interface AllQueAndAnsPI {
    //获取问题和回复
    void getAllQueAndAns(NetSet netSet);
    //获取自己的回复
    void getMyAns(NetSet netSet);
    //获取自己的问题
    void getMyQue(NetSet netSet);
    //点赞
    void addPraise(NetSet netSet);
}
