package com.velnevio.mydefaultpname.config.ribbons;

import java.io.Serializable;

/** A profile ribbon from the event config: an id, its label and image; type "title" marks a prompt row. */
public class Ribbon implements Serializable {

    private int id;
    private String type;
    private String label;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
