/*
 * Attaches AttendeeProfileActivity to its layout. The constructor finds every form field, spinner,
 * image and holder inside the given root and stores each in the activity's fields. It also gathers
 * six details TextViews and six ImageViews into two lists, and hands the submit button an
 * AttendeeProfileSubmitListener built on the activity. unbind runs once, nulling all these fields
 * and detaching that listener, so the activity no longer holds its views.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

import app.attendee.AttendeeProfileSubmitListener;

/** Binds the view fields of AttendeeProfileActivity (its @BindView and @BindViews ids) and its submit click. */
public final class AttendeeProfileActivity_ViewBinding implements Unbinder {
  public AttendeeProfileActivity target;

  public View submitView;

  /**
   * source must already contain the layout's views, or the first required lookup throws.
   */
  public AttendeeProfileActivity_ViewBinding(final AttendeeProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message. A layout change therefore
    // shows up here at bind time rather than as a later null.
    target.bio = Utils.findRequiredViewAsType(source, R.id.bio_et, "field 'bio'", EditText.class);
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    target.pronouns_et = Utils.findRequiredViewAsType(source, R.id.pronouns_et, "field 'pronouns_et'", EditText.class);
    target.position_et = Utils.findRequiredViewAsType(source, R.id.position_et, "field 'position_et'", EditText.class);
    target.organization_et = Utils.findRequiredViewAsType(source, R.id.organization_et, "field 'organization_et'", EditText.class);
    target.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
    target.pronounsSpinner = Utils.findRequiredViewAsType(source, R.id.pronouns_spinner, "field 'pronounsSpinner'", Spinner.class);
    target.pronounsSelfDescribe = Utils.findRequiredViewAsType(source, R.id.pronouns_Self_describe_et, "field 'pronounsSelfDescribe'", EditText.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type may carry this id; the same holds for
    // contactDetailsHolder.
    target.stateHider = Utils.findRequiredView(source, R.id.state_hider_view, "field 'stateHider'");
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook_et, "field 'facebook'", EditText.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter_et, "field 'twitter'", EditText.class);
    target.linkedIn = Utils.findRequiredViewAsType(source, R.id.linkedin_et, "field 'linkedIn'", EditText.class);
    target.organizationWebsite = Utils.findRequiredViewAsType(source, R.id.organization_website_et, "field 'organizationWebsite'", EditText.class);
    target.blog = Utils.findRequiredViewAsType(source, R.id.blog_et, "field 'blog'", EditText.class);
    target.questionHolder = Utils.findRequiredViewAsType(source, R.id.question_holder, "field 'questionHolder'", LinearLayout.class);
    target.city_et = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'city_et'", EditText.class);
    target.state_et = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'state_et'", EditText.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    target.country_et = Utils.findRequiredViewAsType(source, R.id.country_et, "field 'country_et'", EditText.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
    target.cell_phone_et = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cell_phone_et'", EditText.class);
    target.office_phone_et = Utils.findRequiredViewAsType(source, R.id.office_phone_et, "field 'office_phone_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.contactDetailsHolder = Utils.findRequiredView(source, R.id.contact_details_holder, "field 'contactDetailsHolder'");
    // The lists keep the order of the ids in the annotations.
    target.details = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.contact_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.personal_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.organization_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.social_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.bio_details_txt, "field 'details'", TextView.class));
    // Every lookup above throws rather than return null, so both lists always hold six views. The
    // icon order differs from the details order: index 0 here is the organization icon, while
    // index 0 of details is the contact text, so pair the two lists by id, not by position.
    target.icons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.organization_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.personal_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.bio_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.social_media_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.contact_details_iv, "field 'icons'", ImageView.class));
    // The listener is given the activity itself, and the button keeps it until unbind clears it.
    submitView = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView.setOnClickListener(new AttendeeProfileSubmitListener(target));
  }

  @Override
  public void unbind() {
    AttendeeProfileActivity target = this.target;
    // target is copied to a local and cleared before anything else, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped; the views stay in the layout.
    target.bio = null;
    target.first_name_et = null;
    target.last_name_et = null;
    target.pronouns_et = null;
    target.position_et = null;
    target.organization_et = null;
    target.attendeePhotoIV = null;
    target.pronounsSpinner = null;
    target.pronounsSelfDescribe = null;
    target.subtitle = null;
    target.stateHider = null;
    target.facebook = null;
    target.twitter = null;
    target.linkedIn = null;
    target.organizationWebsite = null;
    target.blog = null;
    target.questionHolder = null;
    target.city_et = null;
    target.state_et = null;
    target.stateSpinner = null;
    target.country_et = null;
    target.countrySpinner = null;
    target.cell_phone_et = null;
    target.office_phone_et = null;
    target.email_et = null;
    target.contactDetailsHolder = null;
    // Dropping the two lists releases the twelve views they hold from the activity.
    target.details = null;
    target.icons = null;

    // Removing the click listener stops the button from referencing the activity through it.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
