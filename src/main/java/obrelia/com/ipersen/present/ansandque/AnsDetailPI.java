package obrelia.com.ipersen.present.ansandque;

import com.garsazo.lib.net.model.NetSet;

//回复详情的接口
public interface AnsDetailPI {
    //回复详情
    void ansDetail(NetSet netSet);
    //回复评价列表
    void evaList(NetSet netSet);
    //添加评价
    void addEva(NetSet netSet);
    //点赞
    void addPraise(NetSet netSet);
}
