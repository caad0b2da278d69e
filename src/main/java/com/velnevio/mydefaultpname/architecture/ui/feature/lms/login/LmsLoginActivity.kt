/*
 * Opens the learner's external login page in a WebView. onCreate enables JavaScript and zoom,
 * installs LoginWebViewClient, and reads userAccount from the JSON that JanusConfigRepository
 * loads. It then loads externalLoginEndPoint, or shows a toast and finishes when that value is
 * null or empty. onSetupComplete shows the loading overlay and onRefreshStart hides it with GONE,
 * so the hidden overlay takes no layout space.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast

import butterknife.BindView

import com.bumptech.glide.c_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.janus.EventListDaoHolder
import com.velnevio.mydefaultpname.janus.JanusConfigRepository
import com.velnevio.mydefaultpname.janus.LabelDaoHolder
import com.velnevio.mydefaultpname.janus.UserAccount

import webclient.LoginWebViewClient

class LmsLoginActivity : BaseActivity() {

    @BindView(R.id.lms_login_webView)
    lateinit var webView: WebView

    @BindView(R.id.lms_login_webViewLoading)
    lateinit var webViewLoading: LinearLayout

    override fun initViews() {
        // Nothing to set up here.
    }

    override fun onSetupComplete() {
        webViewLoading.visibility = View.VISIBLE
    }

    override fun onRefreshStart() {
        webViewLoading.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        c_2.v(this)
        super.onCreate(savedInstanceState)

        setContentViewAndBind(R.layout.activity_lms_login)

        WebviewActivity.prepareWebViews()

        // These settings are applied before loadUrl below, so the first page already loads with
        // JavaScript and zoom on.
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.webViewClient = LoginWebViewClient(this)

        val accountData: UserAccount? =
            JanusConfigRepository(EventListDaoHolder(applicationContext), LabelDaoHolder(applicationContext)).loadJson()
                .userAccount

        // A null account gives a null domain and leads to the toast branch.
        val domain: String? = accountData?.let {
            accountData.externalLoginEndPoint
        }

        // Only null or empty values are rejected, and any other string is loaded exactly as it is.
        if (domain != null && domain.length > 0) {
            val domainRoot = domain
            webView.loadUrl(domainRoot)
        } else {
            Toast.makeText(this,
                "Invalid Login Url",
                Toast.LENGTH_SHORT
            ).show()

            // Closes the screen because there is no page to load.
            finish()
        }
    }
}
