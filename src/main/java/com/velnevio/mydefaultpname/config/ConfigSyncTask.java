package com.velnevio.mydefaultpname.config;

import android.content.Context;

import app.xml.BaseXmlHandler;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.pages.PageData;

import java.util.ArrayList;

import logging.ErrorLogger;

import org.xml.sax.Attributes;

/**
 * Parses the config XML: the configInfo element fills the event's ConfigInfo, and page, map and
 * expoSchedule elements become rows. Child elements fill the fields of the same name. At the end
 * of the document the event's config is replaced and the rows are saved.
 */
public class ConfigSyncTask extends BaseXmlHandler {

    public boolean inConfig;
    public boolean inPage;
    public boolean inExpoSchedule;
    public ConfigInfo configInfo;
    public PageData pageData;
    public MapData mapData;
    public ExpoScheduleData expoScheduleData;
    public ArrayList<PageData> pageList = new ArrayList<>();
    public ArrayList<MapData> mapList = new ArrayList<>();
    public ArrayList<ExpoScheduleData> expoScheduleList = new ArrayList<>();
    public String currentText;
    public String currentTag;
    public String parentTag;
    public Attributes currentAttributes;

    public ConfigSyncTask(Context context, Conference conference) {
        super(context, conference);
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes atts) {
        currentTag = name;
        currentAttributes = atts;
        buffer.setLength(0);
        switch (name) {
            case "configInfo" -> {
                inConfig = true;
                configInfo = new ConfigInfo();
            }
            case "page" -> {
                inPage = true;
                pageData = new PageData();
            }
            case "map" -> {
                parentTag = name;
                mapData = new MapData();
            }
            case "expoSchedule" -> {
                inExpoSchedule = true;
                expoScheduleData = new ExpoScheduleData();
            }
            default -> { }
        }
    }

    @Override
    public void endElement(String uri, String name, String qName) {
        currentText = buffer.toString().trim();
        buffer.setLength(0);
        switch (name) {
            case "configInfo" -> inConfig = false;
            case "page" -> {
                inPage = false;
                pageList.add(pageData);
            }
            case "map" -> {
                parentTag = null;
                mapList.add(mapData);
            }
            case "expoSchedule" -> {
                inExpoSchedule = false;
                expoScheduleList.add(expoScheduleData);
            }
            default -> {
                if (inExpoSchedule) {
                    setField(expoScheduleData, name, currentText);
                } else if (inPage) {
                    setField(pageData, name, currentText);
                } else if ("map".equals(parentTag)) {
                    setField(mapData, name, currentText);
                } else if (inConfig) {
                    setField(configInfo, name, currentText);
                }
            }
        }
    }

    @Override
    public void endDocument() {
        try {
            if (configInfo != null) {
                Dao<ConfigInfo, ?> configDao = databaseHelper.daoOf(ConfigInfo.class);
                DeleteBuilder<ConfigInfo, ?> delete = configDao.deleteBuilder();
                delete.where().eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId());
                configDao.delete(delete.prepare());
                configInfo.setAppClientID(conference.getClientId());
                configInfo.setAppEventID(conference.getEventId());
                configDao.create(configInfo);
            }
            Dao<PageData, ?> pageDao = databaseHelper.daoOf(PageData.class);
            for (PageData page : pageList) {
                pageDao.createOrUpdate(page);
            }
            Dao<MapData, ?> mapDao = databaseHelper.daoOf(MapData.class);
            for (MapData map : mapList) {
                mapDao.createOrUpdate(map);
            }
            Dao<ExpoScheduleData, ?> expoDao = databaseHelper.daoOf(ExpoScheduleData.class);
            for (ExpoScheduleData item : expoScheduleList) {
                expoDao.createOrUpdate(item);
            }
        } catch (Exception e) {
            ErrorLogger.report();
            throw new IllegalStateException("Could not save config sync data", e);
        }
    }
}
