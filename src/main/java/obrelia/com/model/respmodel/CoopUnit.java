/*
 * Holds one cooperating unit's record as plain strings plus a list of contact entries, with a
 * getter and setter for each field and no logic or validation. Callers fill it field by field and
 * read it back. Nothing is derived, so every value, numeric-looking ones such as salary or
 * manage_years included, stays the exact text it was set to. It implements Serializable, so the
 * UnitContactInfo elements in connList must be serializable too, which that class is.
 */
package obrelia.com.model.respmodel;

import java.io.Serializable;
import java.util.List;

public class CoopUnit implements Serializable
{
    /**
     * Every field is a String and none is parsed or checked, so an empty, null or non-numeric
     * value is kept exactly as given.
     */
    private String id,name,has_employ,addr,salary,manage_years,vacancy_job,
            vacancy_require,free_stay,stars,opera_nature,type,opera_area,projects;

    /**
     * Contact entries for this unit. This stays null until setConnList is called, so readers
     * should not assume an empty list.
     */
    private List<UnitContactInfo> connList;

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

    public String getHas_employ() {
        return has_employ;
    }

    public void setHas_employ(String has_employ) {
        this.has_employ = has_employ;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getManage_years() {
        return manage_years;
    }

    public void setManage_years(String manage_years) {
        this.manage_years = manage_years;
    }

    public String getVacancy_job() {
        return vacancy_job;
    }

    public void setVacancy_job(String vacancy_job) {
        this.vacancy_job = vacancy_job;
    }

    public String getVacancy_require() {
        return vacancy_require;
    }

    public void setVacancy_require(String vacancy_require) {
        this.vacancy_require = vacancy_require;
    }

    public String getFree_stay() {
        return free_stay;
    }

    public void setFree_stay(String free_stay) {
        this.free_stay = free_stay;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getOpera_nature() {
        return opera_nature;
    }

    public void setOpera_nature(String opera_nature) {
        this.opera_nature = opera_nature;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpera_area() {
        return opera_area;
    }

    public void setOpera_area(String opera_area) {
        this.opera_area = opera_area;
    }

    public String getProjects() {
        return projects;
    }

    public void setProjects(String projects) {
        this.projects = projects;
    }

    public List<UnitContactInfo> getConnList() {
        return connList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getConnList.
     */
    public void setConnList(List<UnitContactInfo> connList) {
        this.connList = connList;
    }
}
