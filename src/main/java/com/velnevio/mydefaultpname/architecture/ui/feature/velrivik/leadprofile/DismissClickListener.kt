/*
 * Click listener that closes the dialog it was given on any tap, whichever view sent the click.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.view.View
import dialog.AlertDialogBuilder

class DismissClickListener(private val dialog: AlertDialogBuilder) :
    View.OnClickListener {

    //region Override
    override fun onClick(view: View) {
        dialog.dismiss()
    }
    //endregion
}
