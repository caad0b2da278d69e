/*
 * Binds the team member details screen's views to the activity's fields and later clears them. The
 * constructor looks up each of thirteen views by id in the given source view and stores it on the
 * target. unbind then nulls the same fields. The binding holds the target from construction until
 * unbind, and unbind may run only once.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

@SuppressWarnings("ALL")
public class TeamMemberDetailsActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and reset to null by unbind, which uses that null to detect a second
   * call.
   */
  public TeamMemberDetailsActivity target;

  public TeamMemberDetailsActivity_ViewBinding(TeamMemberDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field description names the field in the error raised
    // when the id is missing from the source view or the view has another type.
    target.teamMemberPic = Utils.findRequiredViewAsType(source, R.id.team_member_pic,
        "field 'teamMemberPic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_txt,
        "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position_txt,
        "field 'position'", TextView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.org_txt,
        "field 'organization'", TextView.class);
    target.twitterHandle = Utils.findRequiredViewAsType(source, R.id.twitter_handle_txt,
        "field 'twitterHandle'", TextView.class);
    target.cellPhone = Utils.findRequiredViewAsType(source, R.id.cell_phone_txt,
        "field 'cellPhone'", TextView.class);
    target.officePhone = Utils.findRequiredViewAsType(source, R.id.office_phone_txt,
        "field 'officePhone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email_txt,
        "field 'email'", TextView.class);
    target.socialGrid = Utils.findRequiredViewAsType(source, R.id.social_grid,
        "field 'socialGrid'", TableLayout.class);
    target.biography = Utils.findRequiredViewAsType(source, R.id.bio_wv,
        "field 'biography'", WebView.class);
    target.tertiaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu,
        "field 'tertiaryMenuLayout'", RelativeLayout.class);
    target.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv,
        "field 'tertiaryMenuBackground'", ImageView.class);
    target.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_icons,
        "field 'tertiaryMenuIconLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    TeamMemberDetailsActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to these views, so they are not
    // held after unbinding.
    target.teamMemberPic = null;
    target.name = null;
    target.position = null;
    target.organization = null;
    target.twitterHandle = null;
    target.cellPhone = null;
    target.officePhone = null;
    target.email = null;
    target.socialGrid = null;
    target.biography = null;
    target.tertiaryMenuLayout = null;
    target.tertiaryMenuBackground = null;
    target.tertiaryMenuIconLayout = null;
  }
}
