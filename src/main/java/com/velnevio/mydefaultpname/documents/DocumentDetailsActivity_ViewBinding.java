/*
 * Looks up the five views of the document details screen in the given root view and stores them in
 * the activity's fields, then clears them again on unbind.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class DocumentDetailsActivity_ViewBinding implements Unbinder {
  public DocumentDetailsActivity target;

  public DocumentDetailsActivity_ViewBinding(DocumentDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view has a different type, so a layout mismatch shows up at bind time.
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    target.documentGroup = Utils.findRequiredViewAsType(source, R.id.document_group_tv, "field 'documentGroup'", TextView.class);
    target.documentDetails = Utils.findRequiredViewAsType(source, R.id.document_details_tv, "field 'documentDetails'", TextView.class);
    target.documentTitle = Utils.findRequiredViewAsType(source, R.id.document_title_tv, "field 'documentTitle'", TextView.class);
    target.assetHolder = Utils.findRequiredViewAsType(source, R.id.asset_holder_ll, "field 'assetHolder'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    DocumentDetailsActivity target = this.target;
    // Unbind may be called only once; a second call throws because target was already set to null
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseView = null;
    target.documentGroup = null;
    target.documentDetails = null;
    target.documentTitle = null;
    target.assetHolder = null;
  }
}
