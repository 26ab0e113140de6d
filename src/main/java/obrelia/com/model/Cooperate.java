/*
 * Carries the details of one cooperation partner: identifier, name, address, contact list,
 * business years, area, nature, type, projects, money text, vacancy information, free stay, stars
 * and an employment flag. The fields are scattered among the accessors, but each of the fifteen
 * has one getter and one setter. The accessors only read or assign the field.
 */
package obrelia.com.model;

import java.util.List;

import obrelia.com.model.respmodel.UnitContactInfo;

public class Cooperate {

    /**
     * Stored by reference from setConnList and null until set, so readers must check for null
     * before iterating.
     */
    private List<UnitContactInfo> connList;
    private String coopId;

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    /**
     * Declared after its accessors, which Java allows; this placement does not change behaviour.
     */
    private String coopName;

    public boolean isHasEmploy() {
        return hasEmploy;
    }

    public void setHasEmploy(boolean hasEmploy) {
        this.hasEmploy = hasEmploy;
    }

    public String getCoopaddress() {
        return coopaddress;
    }

    public void setCoopaddress(String coopaddress) {
        this.coopaddress = coopaddress;
    }

    public String getCoopMoneyAbout() {
        return coopMoneyAbout;
    }

    public void setCoopMoneyAbout(String coopMoneyAbout) {
        this.coopMoneyAbout = coopMoneyAbout;
    }

    /**
     * The money and years values are Strings, so no unit or number format is enforced here.
     */
    private String coopMoneyAbout;
    private String manage_years;
    private String opera_area;
    private String opera_nature;
    private String type;
    private String projects;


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


    private String vacancy_job;
    private String vacancy_require;
    private String free_stay;
    /**
     * Kept as text, so any numeric use needs the caller to parse it and to handle null.
     */
    private String stars;
    private String coopaddress;
    /**
     * A primitive boolean, so it reads false until setHasEmploy(true) is called, while the String
     * fields start as null.
     */
    private boolean hasEmploy;

    public List<UnitContactInfo> getConnList() {
        return connList;
    }

    public void setConnList(List<UnitContactInfo> connList) {
        this.connList = connList;
    }

    public String getCoopId() {
        return coopId;
    }

    public void setCoopId(String coopId) {
        this.coopId = coopId;
    }

    public String getManage_years() {
        return manage_years;
    }

    public void setManage_years(String manage_years) {
        this.manage_years = manage_years;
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

}
