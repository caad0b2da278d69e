/*
 * Attaches LeadSettingsActivity to its views: the constructor finds the licence and scan-mode
 * radios, their layouts and the progress bar inside the given root and stores them in the
 * activity's fields. unbind nulls the same fields and may run only once.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Binds the view fields of LeadSettingsActivity (its @BindView ids). */
public final class LeadSettingsActivity_ViewBinding implements Unbinder {
  public LeadSettingsActivity target;

  public LeadSettingsActivity_ViewBinding(LeadSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has another type; the quoted text names the field in that message.
    target.leadGetLicenceTextLayout = Utils.findRequiredViewAsType(source, R.id.lead_get_licence_text_layout, "field 'leadGetLicenceTextLayout'", LinearLayout.class);
    target.leadGetLicenseFrameLayout = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_switch_background, "field 'leadGetLicenseFrameLayout'", FrameLayout.class);
    target.leadGetLicenseLicenseRadio = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_license, "field 'leadGetLicenseLicenseRadio'", RadioButton.class);
    target.leadGetLicenseNoLicenseRadio = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_no_license, "field 'leadGetLicenseNoLicenseRadio'", RadioButton.class);
    target.leadScanModeContinuousScanRadio = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_continuous_scan, "field 'leadScanModeContinuousScanRadio'", RadioButton.class);
    target.leadScanModeFrameLayout = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_switch_background, "field 'leadScanModeFrameLayout'", FrameLayout.class);
    target.leadScanModeScanToProfileRadio = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_scan_to_profile, "field 'leadScanModeScanToProfileRadio'", RadioButton.class);
    // These field names must match the activity's, so renaming one there needs the same change
    // here.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LeadSettingsActivity target = this.target;
    // The target is read into a local and cleared first, so a second unbind throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbind; there are no
    // listeners here to detach.
    target.leadGetLicenceTextLayout = null;
    target.leadGetLicenseFrameLayout = null;
    target.leadGetLicenseLicenseRadio = null;
    target.leadGetLicenseNoLicenseRadio = null;
    target.leadScanModeContinuousScanRadio = null;
    target.leadScanModeFrameLayout = null;
    target.leadScanModeScanToProfileRadio = null;
    target.progressbar = null;
  }
}
