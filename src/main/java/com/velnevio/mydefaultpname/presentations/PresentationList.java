/*
 * Presents a raw list of PresentationData rows as a List of Presentation. get wraps the row at an
 * index together with the shared conference. set and add unwrap a Presentation back to its row, so
 * their changes land in the backing list.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Presentation rows kept as PresentationData in data; get wraps a row for display.
 */
public class PresentationList extends AbstractList<Presentation> {
    public final List data;
    public final Conference conference;

    public PresentationList(Conference conference) {
        this(new ArrayList(), conference);
    }

    public PresentationList(List data, Conference conference) {
        this.data = data;
        this.conference = conference;
    }

    @Override
    public Presentation get(int index) {
        // Each call builds a new wrapper, so two reads of one index give distinct objects over the
        // same row.
        return new Presentation((PresentationData) data.get(index), conference);
    }

    @Override
    public Presentation set(int index, Presentation element) {
        Presentation old = get(index);
        data.set(index, element.getPresentationData());
        return old;
    }

    /** Sections of the presentation list collect their rows through this. */
    @Override
    public void add(int index, Presentation element) {
        data.add(index, element.getPresentationData());
    }

    @Override
    public int size() {
        return data.size();
    }
}
