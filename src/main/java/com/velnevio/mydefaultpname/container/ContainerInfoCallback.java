package com.velnevio.mydefaultpname.container;

import android.content.Context;

import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;
import app.tasks.AppDataDao;
import app.xml.BaseXmlHandler;

import com.velnevio.mydefaultpname.apps.AppInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Reads the ContainerInfo XML of one container: elements inside an "event" element fill an
 * AppInfo, the others fill the ContainerInfo (each by its field name). At the end of the document
 * the container row is saved and its events replace the ones stored before, keeping their login.
 */
public final class ContainerInfoCallback extends BaseXmlHandler {
    public final String containerId;
    public final ContainerInfo containerInfo = new ContainerInfo();
    public final ArrayList<AppInfo> events = new ArrayList<AppInfo>();
    public AppInfo current;

    public ContainerInfoCallback(Context context, String containerId) {
        super(context);
        this.containerId = containerId;
    }

    private static String nameOf(String localName, String qName) {
        return localName == null || localName.isEmpty() ? qName : localName;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        buffer.setLength(0);
        if ("event".equals(nameOf(localName, qName))) {
            current = new AppInfo();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = nameOf(localName, qName);
        String text = buffer.toString().trim();
        buffer.setLength(0);
        if ("event".equals(name)) {
            if (current != null) {
                events.add(current);
            }
            current = null;
        } else if (current != null) {
            setField(current, name, text);
        } else {
            setField(containerInfo, name, text);
        }
    }

    @Override
    public void endDocument() {
        setField(containerInfo, "id", containerId);
        if (containerInfo.getContainerEventId() == null) {
            setField(containerInfo, "containerEventId", containerId);
        }
        new TypedDaoProvider(context, 7).save(containerInfo);

        AppDataDao eventDao = new AppDataDao(context, 8);
        QueryParams params = new QueryParams();
        params.addEquals("janusEventId", containerId);
        // An event listed again stays logged in (its home opens without a new login).
        java.util.Set<String> loggedIn = new java.util.HashSet<>();
        for (Object stored : eventDao.query(params)) {
            if (((AppInfo) stored).isLoggedIn()) {
                loggedIn.add(((AppInfo) stored).getEventID());
            }
        }
        eventDao.deleteWhere(params);
        for (AppInfo event : events) {
            event.setLoggedIn(loggedIn.contains(event.getEventID()));
            setField(event, "janusEventId", containerId);
            // One row per container and event, so an event listed by two containers keeps both.
            setField(event, "id", containerId + ":" + event.getEventID());
            eventDao.save(event);
        }
    }
}
