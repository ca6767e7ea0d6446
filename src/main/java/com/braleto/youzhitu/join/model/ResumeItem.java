package com.braleto.youzhitu.join.model;

/**
 * One row of the resume overview: its name, whether it is filled in ("1") and whether it is optional.
 */
public class ResumeItem {

    private String name;
    private String done;
    private boolean optional;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }
}
