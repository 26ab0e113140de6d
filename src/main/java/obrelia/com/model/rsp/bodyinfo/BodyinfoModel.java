/*
 * Groups two lists of string-only records, BodyInfoBean pairs and BodyprosBean rows, in one
 * serializable object with plain accessors. Nothing is computed, checked or parsed here, so any
 * ordering or numeric meaning of the values has to be handled by the code that fills or reads
 * them.
 */
package obrelia.com.model.rsp.bodyinfo;

import java.io.Serializable;
import java.util.List;

public class BodyinfoModel implements Serializable {


    /**
     * Null until setBodyinfo is called. The getter returns the same list object, so changes made
     * through it are visible in this model.
     */
    private List<BodyInfoBean> bodyinfo;
    /**
     * Set and returned by reference, the same way as bodyinfo.
     */
    private List<BodyprosBean> bodypros;

    public List<BodyInfoBean> getBodyinfo() {
        return bodyinfo;
    }

    public void setBodyinfo(List<BodyInfoBean> bodyinfo) {
        this.bodyinfo = bodyinfo;
    }

    public List<BodyprosBean> getBodypros() {
        return bodypros;
    }

    public void setBodypros(List<BodyprosBean> bodypros) {
        this.bodypros = bodypros;
    }

    /**
     * Holds two free-form strings, left and right, with no link between them enforced.
     */
    public static class BodyInfoBean implements Serializable {

        private String left;
        private String right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }

    /**
     * All six values are kept as strings even where their names suggest bounds. A numeric check
     * such as comparing against p_min or p_max needs parsing by the caller, and that fails on null
     * or non-numeric text.
     */
    public static class BodyprosBean implements Serializable {

        private String p_min;
        private String p_max;
        private String p_c;
        private String p_p;
        private String p_t;
        private String p_v;

        public String getP_min() {
            return p_min;
        }

        public void setP_min(String p_min) {
            this.p_min = p_min;
        }

        public String getP_max() {
            return p_max;
        }

        public void setP_max(String p_max) {
            this.p_max = p_max;
        }

        public String getP_c() {
            return p_c;
        }

        public void setP_c(String p_c) {
            this.p_c = p_c;
        }

        public String getP_p() {
            return p_p;
        }

        public void setP_p(String p_p) {
            this.p_p = p_p;
        }

        public String getP_t() {
            return p_t;
        }

        public void setP_t(String p_t) {
            this.p_t = p_t;
        }

        public String getP_v() {
            return p_v;
        }

        public void setP_v(String p_v) {
            this.p_v = p_v;
        }
    }
}
