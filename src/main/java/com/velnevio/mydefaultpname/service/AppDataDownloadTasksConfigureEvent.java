package com.velnevio.mydefaultpname.service;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The download tasks that run after the config download, in order.
 */
public final class AppDataDownloadTasksConfigureEvent {
    public static final List<Integer> DEPENDENT_DOWNLOAD_TASKS = Collections.unmodifiableList(Arrays.asList(
            7, 6, 1, 32, 12, 26, 20, 3, 4, 5, 2, 14, 17, 19, 9, 21, 18, 16, 15, 22, 30, 25, 24, 27, 28));

    private AppDataDownloadTasksConfigureEvent() {
    }
}
