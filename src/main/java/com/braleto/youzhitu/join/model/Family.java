/*
 * Mutable holder for a name string, a ties string and two separate key strings; the two-argument
 * constructor fills only name and ties.
 */
package com.braleto.youzhitu.join.model;

public class Family{
    private String name;
    private String ties;
    /**
     * nameKey and tiesKey stay null unless set through their setters, and nothing keeps them in
     * step with name or ties.
     */
    private String nameKey;
    private String tiesKey;

    public Family() {
    }

    public Family(String name, String ties) {
        this.name = name;
        this.ties = ties;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTies() {
        return ties;
    }

    public void setTies(String ties) {
        this.ties = ties;
    }

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getTiesKey() {
        return tiesKey;
    }

    public void setTiesKey(String tiesKey) {
        this.tiesKey = tiesKey;
    }
}
