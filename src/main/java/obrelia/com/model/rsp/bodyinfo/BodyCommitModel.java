/*
 * Holds no fields or methods, so serializing it carries no data.
 */
package obrelia.com.model.rsp.bodyinfo;

import java.io.Serializable;

public class BodyCommitModel implements Serializable {

}
