package obrelia.com.iview.view.instrumentrepair;

import obrelia.com.model.rsp.instrumentinfo.InstrumentinfoRsp;

/** 器材报修: reply of the instrument info request. */
public interface InstrumentrepairVI {
    void InstrumentInfoRes(InstrumentinfoRsp response);
}
