/*
 * Connects LmsLoginActivity's WebView and loading panel to an inflated layout through ButterKnife.
 * The constructor looks both views up by id and checks their types. unbind clears them and may be
 * called only once.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Binds the view fields of LmsLoginActivity (its @BindView ids). */
public final class LmsLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  public LmsLoginActivity target;

  public LmsLoginActivity_ViewBinding(LmsLoginActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from source or the view has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.lms_login_webView, "field 'webView'", WebView.class);
    target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.lms_login_webViewLoading, "field 'webViewLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LmsLoginActivity target = this.target;
    // Calling unbind again after the fields are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webViewLoading = null;
  }
}
