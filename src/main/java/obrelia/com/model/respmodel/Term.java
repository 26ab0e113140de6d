/*
 * Holds a term's id, name and date as strings. The date is not parsed, so an invalid or empty date
 * is stored as given.
 */
package obrelia.com.model.respmodel;

/**
 * 学期
 */
public class Term {
    private String id;
    private String name;
    private String date;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
