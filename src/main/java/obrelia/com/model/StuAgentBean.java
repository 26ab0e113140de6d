/*
 * Referred student record extending AgentStu with registration type, resource status, registration
 * time and nextCount, all strings.
 */
package obrelia.com.model;

import obrelia.com.model.respmodel.AgentStu;

/**
 * 推荐学员
 */
public class StuAgentBean extends AgentStu {
    private String registerType;
    private String resStatus;
    private String registerTime;
    /**
     * Count stored as a string; parse it before comparing or adding, and expect null when unset.
     */
    private String nextCount;

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getResStatus() {
        return resStatus;
    }

    public void setResStatus(String resStatus) {
        this.resStatus = resStatus;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getNextCount() {
        return nextCount;
    }

    public void setNextCount(String nextCount) {
        this.nextCount = nextCount;
    }
}
