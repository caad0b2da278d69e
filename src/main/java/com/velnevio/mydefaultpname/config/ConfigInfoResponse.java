package com.velnevio.mydefaultpname.config;

/**
 * The config server's reply: {"data":{"configInfo":{...},"pages":[...]}}; pages are the event info pages.
 */
public class ConfigInfoResponse {
    public Data data;

    public static class Data {
        public ConfigInfo configInfo;
        public java.util.List<com.velnevio.mydefaultpname.pages.PageData> pages;
    }
}
