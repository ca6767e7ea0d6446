package com.solvador.braleto.braleto.model.home.application;

/** A fixed choice of a list screen: its id and its label. */
public class PropertryModel {

    private String id;
    private String name;

    public PropertryModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
