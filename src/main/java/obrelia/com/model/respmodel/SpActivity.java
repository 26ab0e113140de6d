/*
 * Holds one activity record as seventeen string fields plus a list of image paths. Each field has
 * only a plain getter and setter, so the object keeps exactly what callers put in. Nothing is
 * computed from one field to another. It is Serializable, and imgset holds only strings, so any
 * value set there serializes along with it.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;
import java.util.List;

public class SpActivity implements Serializable
{

    /**
     * fee, time and timeline are free text, so any format the source supplies is passed through
     * unchanged. signed and evaluated are strings, not booleans, so callers must compare them
     * against whatever codes the source uses.
     */
    private String id,name,addr,time,fee,timeline,signed,evaluated;
    private String laucher,partner,lecturer_group,entry_mode,organization_scale;
    /**
     * These four fields mirror fields of the same names in Dynamic. The two classes share no base
     * type, so code handling both must copy them one by one.
     */
    private String content,scan_count, public_date, imglpath;
    /**
     * This is null until set, and setImgset keeps the caller's list reference.
     */
    private List<String> imgset;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public String getEvaluated() {
        return evaluated;
    }

    public void setEvaluated(String evaluated) {
        this.evaluated = evaluated;
    }

    public String getLaucher() {
        return laucher;
    }

    public void setLaucher(String laucher) {
        this.laucher = laucher;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getLecturer_group() {
        return lecturer_group;
    }

    public void setLecturer_group(String lecturer_group) {
        this.lecturer_group = lecturer_group;
    }

    public String getEntry_mode() {
        return entry_mode;
    }

    public void setEntry_mode(String entry_mode) {
        this.entry_mode = entry_mode;
    }

    public String getOrganization_scale() {
        return organization_scale;
    }

    public void setOrganization_scale(String organization_scale) {
        this.organization_scale = organization_scale;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScan_count() {
        return scan_count;
    }

    public void setScan_count(String scan_count) {
        this.scan_count = scan_count;
    }

    public String getPublic_date() {
        return public_date;
    }

    public void setPublic_date(String public_date) {
        this.public_date = public_date;
    }

    public String getImglpath() {
        return imglpath;
    }

    public void setImglpath(String imglpath) {
        this.imglpath = imglpath;
    }

    public List<String> getImgset() {
        return imgset;
    }

    public void setImgset(List<String> imgset) {
        this.imgset = imgset;
    }
}
