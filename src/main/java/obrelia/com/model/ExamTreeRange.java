/*
 * Node of an exam scope tree reduced to a code and a name, both plain strings with accessors.
 */
package obrelia.com.model;

/**
 * 考试范围节点
 */
public class ExamTreeRange {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
