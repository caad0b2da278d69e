package com.velnevio.mydefaultpname.config;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of the more-info data: its id, title and elements.
 */
public class MoreInfoData implements Serializable {
    private int id;
    private String title;
    private ArrayList<MoreInfoElement> elements;

    public int getId() {
        return id;
    }

    public ArrayList<MoreInfoElement> getElements() {
        return elements;
    }

    public String getTitle() {
        return title;
    }

    /** The elements that match the filter text, as MoreInfo.matchesFilter decides. */
    public ArrayList<MoreInfoElement> getAllElementsFiltered(String filterText) {
        ArrayList<MoreInfoElement> filtered = new ArrayList<>();
        if (elements != null) {
            for (MoreInfoElement element : elements) {
                if (MoreInfo.matchesFilter(filterText, element)) {
                    filtered.add(element);
                }
            }
        }
        return filtered;
    }
}
