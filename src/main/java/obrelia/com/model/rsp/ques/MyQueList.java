/*
 * Holds no fields or methods, so an instance carries no data.
 */
package obrelia.com.model.rsp.ques;

import java.io.Serializable;

public class MyQueList implements Serializable {

}
