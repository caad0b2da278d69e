/*
 * Click listener that hands the sponsor's getSpURL value to PresentationNavigator.openUrl, using
 * the tapped view's context; the sponsor is fixed when the listener is built.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import com.velnevio.mydefaultpname.sponsors.SponsorData;

import navigation.PresentationNavigator;

/** Opens a sponsor's web page when its logo is tapped. */
public final class SponsorClickListener implements View.OnClickListener {
    public final SponsorData sponsor;

    public SponsorClickListener(SponsorData sponsor) {
        this.sponsor = sponsor;
    }

    @Override
    public void onClick(View view) {
        PresentationNavigator.openUrl(view.getContext(), sponsor.getSpURL());
    }
}
