package com.velnevio.mydefaultpname.config;

/**
 * The config server's reply: {"data":{"configInfo":{...}}}.
 */
public class ConfigInfoResponse {
    public Data data;

    public static class Data {
        public ConfigInfo configInfo;
    }
}
