package com.velnevio.mydefaultpname.presentations;

import java.io.File;

import logging.ErrorLogger;

/**
 * Downloads a PDF of the detail screen into the given file: kind 0 the presentation's PDF, kind 1
 * the PDF of its schedule row. A failed download leaves no partial file.
 */
public final class LeadListViewModel implements Runnable {
    public final PresentationDisplayActivity activity;
    public final File file;
    public final int kind;

    public LeadListViewModel(PresentationDisplayActivity activity, File file, int kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        String url = kind == 0 ? activity.presentation.getPDFUrl() : activity.scheduleData.getPdfUrl();
        file.getParentFile().mkdirs();
        if (!Presentation.fetch(url, file)) {
            ErrorLogger.log();
        }
    }
}
