/*
 * Cancel click for the badge options dialog: it dismisses the dialog and finishes the host, which
 * must be a BaseActivity.
 */
package com.velnevio.mydefaultpname.badges

import android.content.Context
import android.view.View
import com.velnevio.mydefaultpname.base.BaseActivity
import e.l_2

class CancelDialogClickListener(val owner: BadgeQrHandler, val dialog: l_2, val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(owner) {
            dialog.dismiss()
            (context as BaseActivity).finish()
        }
    }
}
