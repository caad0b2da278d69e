/*
 * Binds LeadListActivity's view fields to views found by resource id under a root view, and clears
 * them again on unbind. The constructor looks up each id with ButterKnife's required-view helpers.
 * These throw if an id is absent, or, for the typed lookups, if the view has another class; the
 * quoted field name only feeds that error message. unbind works once per binding: it nulls target
 * first, so a second call throws, and then nulls all eight fields the constructor set, so the
 * activity keeps no view references.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Unbinder for LeadListActivity. */
public final class LeadListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  public LeadListActivity target;

  public LeadListActivity_ViewBinding(LeadListActivity leadListActivity, View view) {
    this.target = leadListActivity;

    leadListActivity.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", LinearLayout.class);
    leadListActivity.leadListView = Utils.findRequiredViewAsType(view, R.id.lead_list, "field 'leadListView'",
        RecyclerView.class);
    leadListActivity.edtSearch = Utils.findRequiredViewAsType(view, R.id.search_box, "field 'edtSearch'",
        EditText.class);
    // sideIndexHolder, tvSizer and tvSizerWidth are bound as plain View with no class check, so
    // any view under these ids is accepted.
    leadListActivity.sideIndexHolder = Utils.findRequiredView(view, R.id.sideIndexHolder, "field 'sideIndexHolder'");
    leadListActivity.sideIndex = Utils.findRequiredViewAsType(view, R.id.sideIndex, "field 'sideIndex'",
        LinearLayout.class);
    leadListActivity.tvSizer = Utils.findRequiredView(view, R.id.tvSizerHeight, "field 'tvSizer'");
    leadListActivity.tvSizerWidth = Utils.findRequiredView(view, R.id.tvSizerWidth, "field 'tvSizerWidth'");
    leadListActivity.pullToRefresh = Utils.findRequiredViewAsType(view, R.id.pullToRefresh, "field 'pullToRefresh'",
        SwipeRefreshLayout.class);
  }

  @Override
  public final void unbind() {
    LeadListActivity leadListActivity = target;
    if (leadListActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    leadListActivity.loading = null;
    leadListActivity.leadListView = null;
    leadListActivity.edtSearch = null;
    leadListActivity.sideIndexHolder = null;
    leadListActivity.sideIndex = null;
    leadListActivity.tvSizer = null;
    leadListActivity.tvSizerWidth = null;
    leadListActivity.pullToRefresh = null;
  }
}
