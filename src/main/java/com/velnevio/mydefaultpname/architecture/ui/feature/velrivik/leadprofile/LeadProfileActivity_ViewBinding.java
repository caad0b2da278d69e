/*
 * Binds LeadProfileActivity's view fields to views found by id under a root view. The fields come
 * in groups: progress bar and bottom menu background; the lead's rating, picture, name,
 * designation, work, place, banners and three link icons; contact details; biography; notes and
 * questions; the actions list; and a tertiary menu. Each lookup uses ButterKnife's
 * findRequiredViewAsType, so a missing id or a view of an unrelated class throws during
 * construction rather than leaving a field null. unbind clears target before the fields, so a
 * second call throws, and then sets to null each of the 25 fields the constructor assigned.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Unbinder for LeadProfileActivity. */
public final class LeadProfileActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  public LeadProfileActivity target;

  /**
   * The root view must already contain every id below, since each lookup is required; the quoted
   * field names appear only in the exception text when a lookup fails.
   */
  public LeadProfileActivity_ViewBinding(LeadProfileActivity leadProfileActivity, View view) {
    this.target = leadProfileActivity;

    leadProfileActivity.progressbar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressbar'", ProgressBar.class);
    // bottomMenuBackground is typed RelativeLayout although its id ends in _iv, so the layout must
    // place a RelativeLayout under that id or binding throws.
    leadProfileActivity.bottomMenuBackground = Utils.findRequiredViewAsType(view, R.id.lead_profile_bottom_menu_background_iv, "field 'bottomMenuBackground'", RelativeLayout.class);

    leadProfileActivity.leadRating = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_rating, "field 'leadRating'", RatingBar.class);
    // leadProfilePic is checked as a plain ImageView; the class check accepts subclasses, so an
    // AppCompatImageView like the three link icons below would also pass.
    leadProfileActivity.leadProfilePic = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_pic, "field 'leadProfilePic'", ImageView.class);
    leadProfileActivity.leadName = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_name, "field 'leadName'", AppCompatTextView.class);
    leadProfileActivity.leadDesignation = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_designation, "field 'leadDesignation'", AppCompatTextView.class);
    leadProfileActivity.leadWork = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_work, "field 'leadWork'", AppCompatTextView.class);
    leadProfileActivity.leadPlace = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_place, "field 'leadPlace'", AppCompatTextView.class);
    leadProfileActivity.leadBannerLinearLayout = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_banners, "field 'leadBannerLinearLayout'", LinearLayout.class);
    leadProfileActivity.leadLinkedin = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_linkedin, "field 'leadLinkedin'", AppCompatImageView.class);
    leadProfileActivity.leadPresentation = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_presentation, "field 'leadPresentation'", AppCompatImageView.class);
    leadProfileActivity.leadTwitter = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_twitter, "field 'leadTwitter'", AppCompatImageView.class);

    leadProfileActivity.llContactInformation = Utils.findRequiredViewAsType(view, R.id.ll_contact_information, "field 'llContactInformation'", LinearLayout.class);
    leadProfileActivity.leadCellPhone = Utils.findRequiredViewAsType(view, R.id.lead_profile_cell_phone, "field 'leadCellPhone'", AppCompatTextView.class);
    leadProfileActivity.leadOfficePhone = Utils.findRequiredViewAsType(view, R.id.lead_profile_office_phone, "field 'leadOfficePhone'", AppCompatTextView.class);
    leadProfileActivity.leadEmail = Utils.findRequiredViewAsType(view, R.id.lead_profile_email, "field 'leadEmail'", AppCompatTextView.class);

    leadProfileActivity.leadBiographyTitle = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_biography, "field 'leadBiographyTitle'", AppCompatTextView.class);
    leadProfileActivity.leadBiographyDetail = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_biography_Detail, "field 'leadBiographyDetail'", AppCompatTextView.class);

    leadProfileActivity.leadNotes = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_notes, "field 'leadNotes'", AppCompatTextView.class);
    // llQuestions is bound between the notes title and detail; the lookups are independent, so
    // their order has no effect.
    leadProfileActivity.llQuestions = Utils.findRequiredViewAsType(view, R.id.llQuestions, "field 'llQuestions'", LinearLayout.class);
    leadProfileActivity.leadNotesDetail = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_notes_detail, "field 'leadNotesDetail'", AppCompatTextView.class);

    // leadActions must be a RecyclerView despite its ll-prefixed id, or the class check throws.
    leadProfileActivity.leadActions = Utils.findRequiredViewAsType(view, R.id.llActions, "field 'leadActions'",
        RecyclerView.class);
    leadProfileActivity.tertiaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
    // tertiaryMenuBackground is an ImageView, unlike bottomMenuBackground above, which is a
    // RelativeLayout.
    leadProfileActivity.tertiaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
    leadProfileActivity.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    LeadProfileActivity leadProfileActivity = target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (leadProfileActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what trips the guard above on any later call.
    target = null;

    leadProfileActivity.progressbar = null;
    leadProfileActivity.bottomMenuBackground = null;

    leadProfileActivity.leadRating = null;
    leadProfileActivity.leadProfilePic = null;
    leadProfileActivity.leadName = null;
    leadProfileActivity.leadDesignation = null;
    leadProfileActivity.leadWork = null;
    leadProfileActivity.leadPlace = null;
    leadProfileActivity.leadBannerLinearLayout = null;
    leadProfileActivity.leadLinkedin = null;
    leadProfileActivity.leadPresentation = null;
    leadProfileActivity.leadTwitter = null;

    leadProfileActivity.llContactInformation = null;
    leadProfileActivity.leadCellPhone = null;
    leadProfileActivity.leadOfficePhone = null;
    leadProfileActivity.leadEmail = null;

    leadProfileActivity.leadBiographyTitle = null;
    leadProfileActivity.leadBiographyDetail = null;

    leadProfileActivity.leadNotes = null;
    leadProfileActivity.llQuestions = null;
    leadProfileActivity.leadNotesDetail = null;
    leadProfileActivity.leadActions = null;

    leadProfileActivity.tertiaryMenuLayout = null;
    leadProfileActivity.tertiaryMenuBackground = null;
    leadProfileActivity.tertiaryMenuIconLayout = null;
  }
}
