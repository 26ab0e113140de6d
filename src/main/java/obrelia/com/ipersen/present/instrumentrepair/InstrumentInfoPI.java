/*
 * Contract with a single call that requests instrument information using a NetSet.
 */
package obrelia.com.ipersen.present.instrumentrepair;

import com.garsazo.lib.net.model.NetSet;

public interface InstrumentInfoPI {
    void instrumentInfo(NetSet netSet);
}
