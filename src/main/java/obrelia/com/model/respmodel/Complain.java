/*
 * Holds one complaint and its handling record as nine strings: the complaint's content, time and
 * partment, then the handler and the time, handle_dist, result and content of the handling. No
 * accessor checks order, so a handle_time earlier than complain_time is stored as given.
 */
package obrelia.com.model.respmodel;

/**
 * 学员投诉
 */
public class Complain {
    private String id;
    private String content;
    /**
     * Times are strings, so ordering two of them with compareTo is only right when both use the
     * same fixed-width format; for example, "3-5" sorts after "12-01" because '3' is greater than
     * '1'.
     */
    private String complain_time;
    private String partment;
    /**
     * The handle_ fields and handler start as null and stay null until set, so code reading them
     * must allow for null.
     */
    private String handler;
    private String handle_time;
    private String handle_dist;
    private String handle_result;
    private String handle_content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComplain_time() {
        return complain_time;
    }

    public void setComplain_time(String complain_time) {
        this.complain_time = complain_time;
    }

    public String getPartment() {
        return partment;
    }

    public void setPartment(String partment) {
        this.partment = partment;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(String handle_time) {
        this.handle_time = handle_time;
    }

    public String getHandle_dist() {
        return handle_dist;
    }

    public void setHandle_dist(String handle_dist) {
        this.handle_dist = handle_dist;
    }

    public String getHandle_result() {
        return handle_result;
    }

    public void setHandle_result(String handle_result) {
        this.handle_result = handle_result;
    }

    public String getHandle_content() {
        return handle_content;
    }

    public void setHandle_content(String handle_content) {
        this.handle_content = handle_content;
    }
}
