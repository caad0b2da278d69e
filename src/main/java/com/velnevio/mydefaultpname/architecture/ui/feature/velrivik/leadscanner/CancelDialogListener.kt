package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.content.DialogInterface

/** The cancel (or acknowledge) button of a dialog: closes it. The kind tells the callers apart. */
class CancelDialogListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
