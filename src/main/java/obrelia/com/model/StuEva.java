/*
 * Holds one student complaint and its handling: code, content, department and time of the
 * complaint, then handler, handling content, handlerDivi, result and time.
 */
package obrelia.com.model;

/**
 * 学员投诉
 */
public class StuEva {
    /**
     * Code of the complaint; the first four fields describe the complaint itself and are set
     * separately from the handling fields below.
     */
    private String evaCode;
    private String evaContent;
    private String evaDepartment;
    private String evaTime;
    /**
     * The five handler fields are independent of the complaint fields and of each other; nothing
     * requires them to be filled together.
     */
    private String handler;
    private String handlerContent;
    private String handlerDivi;
    private String handlerResult;
    /**
     * Times are plain strings, so evaTime and handlerTime cannot be compared without parsing.
     */
    private String handlerTime;

    public String getEvaCode() {
        return evaCode;
    }

    public void setEvaCode(String evaCode) {
        this.evaCode = evaCode;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public String getEvaDepartment() {
        return evaDepartment;
    }

    public void setEvaDepartment(String evaDepartment) {
        this.evaDepartment = evaDepartment;
    }

    public String getEvaTime() {
        return evaTime;
    }

    public void setEvaTime(String evaTime) {
        this.evaTime = evaTime;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getHandlerContent() {
        return handlerContent;
    }

    public void setHandlerContent(String handlerContent) {
        this.handlerContent = handlerContent;
    }

    public String getHandlerDivi() {
        return handlerDivi;
    }

    public void setHandlerDivi(String handlerDivi) {
        this.handlerDivi = handlerDivi;
    }

    public String getHandlerResult() {
        return handlerResult;
    }

    public void setHandlerResult(String handlerResult) {
        this.handlerResult = handlerResult;
    }

    public String getHandlerTime() {
        return handlerTime;
    }

    public void setHandlerTime(String handlerTime) {
        this.handlerTime = handlerTime;
    }
}
