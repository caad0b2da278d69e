package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;

import java.io.File;
import java.util.HashMap;

import navigation.PresentationNavigator;

/**
 * A presenter's handout button: opens the handout from the web, a versioned handout by the address
 * the screen found for it, or its file when it is already in Downloads, else the presenter's schedule PDF.
 */
public final class HandoutClickListener implements View.OnClickListener {
    public final PresentationDisplayActivity activity;
    public final File file;
    public final String webFile;
    public final HashMap pdfs;
    public final PresenterData presenter;
    public final int version;

    public HandoutClickListener(PresentationDisplayActivity activity, File file, String webFile, HashMap pdfs,
            PresenterData presenter, int version) {
        this.activity = activity;
        this.file = file;
        this.webFile = webFile;
        this.pdfs = pdfs;
        this.presenter = presenter;
        this.version = version;
    }

    @Override
    public void onClick(View view) {
        SchedulePdf pdf = (SchedulePdf) pdfs.get(presenter.getId());
        String url = version != 0 ? webFile : pdf != null ? pdf.url : null;
        if (version != 0 && (url == null || url.isEmpty()) && file.isFile()) {
            // already in Downloads: it opens in whichever app views PDFs
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf"));
            return;
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        PresentationNavigator.openUrl(activity, url);
    }
}
