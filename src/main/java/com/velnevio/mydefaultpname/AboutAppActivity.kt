package com.velnevio.mydefaultpname

import android.widget.TextView
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption
import com.velnevio.mydefaultpname.base.BaseActivity

/** "About the App": the app's name, with the about menu (support e-mail, website). */
class AboutAppActivity : BaseActivity() {
    override fun initViews() {
        menuHelper = LeadListMenuOption(2, conference2)
        setContentView(TextView(this).apply { text = getString(R.string.app_name) })
    }
}
