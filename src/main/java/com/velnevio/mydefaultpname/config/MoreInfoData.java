package com.velnevio.mydefaultpname.config;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of the more-info data: its id and its elements.
 */
public class MoreInfoData implements Serializable {
    private int id;
    private ArrayList<MoreInfoElement> elements;

    public int getId() {
        return id;
    }

    public ArrayList<MoreInfoElement> getElements() {
        return elements;
    }
}
