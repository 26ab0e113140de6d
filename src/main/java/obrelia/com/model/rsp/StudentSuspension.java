/*
 * Holds one student suspension record as a mutable bean of independent fields, each read and
 * written only through its own getter and setter with no validation. The drop side keeps a
 * separate Pair result and not-through reason for the plain drop step, the director and the dean,
 * and the entrance side keeps its own pair; no setter touches any field but its own. Dates and
 * enclosure fields are plain strings stored as given, and Pair fields are held by reference.
 */
package obrelia.com.model.rsp;

public class StudentSuspension {

    private String entranceNotThroughReason;
    private String dropNotThroughReason;
    private String dropDirectorNotThroughReason;
    private String dropDeanNotThroughReason;
    private Pair entranceApprovalResult;
    /**
     * Boxed Integer, so it is null until set and unboxing it unset throws NullPointerException,
     * unlike dropNo below.
     */
    private Integer dropType;
    private String entranceToSchoolTimeText;
    private String entranceToSchoolTermText;
    private String entranceComments;
    private Pair dropApprovalResult;
    /**
     * Stored as given; nothing checks that dropEndDate falls after dropStartDate or that either
     * parses as a date.
     */
    private String dropStartDate;
    private String dropEndDate;
    private Pair dropTermNo;
    private String dropReason;
    private Pair dropCampus;
    private String dropEnclosure;
    /**
     * A free string with no default, null until set.
     */
    private String inSchoolKbn;
    /**
     * Primitive int, so it reads 0 until set and a zero value cannot be told apart from an unset
     * one.
     */
    private int dropNo;
    private String dropInSchoolEnclosure;
    private Pair dropDirectorApprovalResult;
    private Pair dropDeanApprovalResult;

    public String getEntranceNotThroughReason() {
        return entranceNotThroughReason;
    }

    public void setEntranceNotThroughReason(String entranceNotThroughReason) {
        this.entranceNotThroughReason = entranceNotThroughReason;
    }

    public String getDropNotThroughReason() {
        return dropNotThroughReason;
    }

    public void setDropNotThroughReason(String dropNotThroughReason) {
        this.dropNotThroughReason = dropNotThroughReason;
    }

    public String getDropDirectorNotThroughReason() {
        return dropDirectorNotThroughReason;
    }

    public void setDropDirectorNotThroughReason(String dropDirectorNotThroughReason) {
        this.dropDirectorNotThroughReason = dropDirectorNotThroughReason;
    }

    public String getDropDeanNotThroughReason() {
        return dropDeanNotThroughReason;
    }

    public void setDropDeanNotThroughReason(String dropDeanNotThroughReason) {
        this.dropDeanNotThroughReason = dropDeanNotThroughReason;
    }

    public Pair getEntranceApprovalResult() {
        return entranceApprovalResult;
    }

    public void setEntranceApprovalResult(Pair entranceApprovalResult) {
        this.entranceApprovalResult = entranceApprovalResult;
    }

    public Integer getDropType() {
        return dropType;
    }

    /**
     * Passing null is allowed and clears the type.
     */
    public void setDropType(Integer dropType) {
        this.dropType = dropType;
    }

    public String getEntranceToSchoolTimeText() {
        return entranceToSchoolTimeText;
    }

    public void setEntranceToSchoolTimeText(String entranceToSchoolTimeText) {
        this.entranceToSchoolTimeText = entranceToSchoolTimeText;
    }

    public String getEntranceToSchoolTermText() {
        return entranceToSchoolTermText;
    }

    public void setEntranceToSchoolTermText(String entranceToSchoolTermText) {
        this.entranceToSchoolTermText = entranceToSchoolTermText;
    }

    public String getEntranceComments() {
        return entranceComments;
    }

    public void setEntranceComments(String entranceComments) {
        this.entranceComments = entranceComments;
    }

    public Pair getDropApprovalResult() {
        return dropApprovalResult;
    }

    public void setDropApprovalResult(Pair dropApprovalResult) {
        this.dropApprovalResult = dropApprovalResult;
    }

    public String getDropStartDate() {
        return dropStartDate;
    }

    public void setDropStartDate(String dropStartDate) {
        this.dropStartDate = dropStartDate;
    }

    public String getDropEndDate() {
        return dropEndDate;
    }

    public void setDropEndDate(String dropEndDate) {
        this.dropEndDate = dropEndDate;
    }

    public Pair getDropTermNo() {
        return dropTermNo;
    }

    public void setDropTermNo(Pair dropTermNo) {
        this.dropTermNo = dropTermNo;
    }

    public String getDropReason() {
        return dropReason;
    }

    public void setDropReason(String dropReason) {
        this.dropReason = dropReason;
    }

    public Pair getDropCampus() {
        return dropCampus;
    }

    public void setDropCampus(Pair dropCampus) {
        this.dropCampus = dropCampus;
    }

    public String getDropEnclosure() {
        return dropEnclosure;
    }

    public void setDropEnclosure(String dropEnclosure) {
        this.dropEnclosure = dropEnclosure;
    }

    public String getInSchoolKbn() {
        return inSchoolKbn;
    }

    public void setInSchoolKbn(String inSchoolKbn) {
        this.inSchoolKbn = inSchoolKbn;
    }

    public int getDropNo() {
        return dropNo;
    }

    public void setDropNo(int dropNo) {
        this.dropNo = dropNo;
    }

    public String getDropInSchoolEnclosure() {
        return dropInSchoolEnclosure;
    }

    public void setDropInSchoolEnclosure(String dropInSchoolEnclosure) {
        this.dropInSchoolEnclosure = dropInSchoolEnclosure;
    }

    public Pair getDropDirectorApprovalResult() {
        return dropDirectorApprovalResult;
    }

    public void setDropDirectorApprovalResult(Pair dropDirectorApprovalResult) {
        this.dropDirectorApprovalResult = dropDirectorApprovalResult;
    }

    public Pair getDropDeanApprovalResult() {
        return dropDeanApprovalResult;
    }

    public void setDropDeanApprovalResult(Pair dropDeanApprovalResult) {
        this.dropDeanApprovalResult = dropDeanApprovalResult;
    }
}
