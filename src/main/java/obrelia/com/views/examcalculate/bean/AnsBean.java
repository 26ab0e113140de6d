/*
 * Two private string fields with no accessors or constructors of its own.
 */
package obrelia.com.views.examcalculate.bean;

public class AnsBean {

    //答案
    private String myanswer;
    //题号
    private String no;


}
