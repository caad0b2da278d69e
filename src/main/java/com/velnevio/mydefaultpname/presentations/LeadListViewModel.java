package com.velnevio.mydefaultpname.presentations;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
        File part = null;
        try (InputStream in = new URL(url).openStream()) {
            part = File.createTempFile(file.getName(), ".part", file.getParentFile());
            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            if (part != null) {
                part.delete();
            }
            ErrorLogger.log();
        }
    }
}
