/*
 * Runs one of four jobs chosen by kind, casting target and payload to the types that job expects.
 * Kind 0 closes the scanner dialog and resumes scanning, kind 1 equalizes radio button widths,
 * kind 2 saves one LeadEntity, and any other kind saves a list of them through the DAO.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.widget.RadioButton
import android.widget.RadioGroup

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.presentations.LeadAccountCallable
import app.dao.LeadDao

import io.reactivex.rxjava3.functions.Action

class LeadScannerAction(val kind: Int, val target: Any, val payload: Any) : Action {
    override fun run() {
        // Each branch casts target and payload, so passing objects of other types for a kind
        // throws ClassCastException when run is called.
        when(kind) {
            0 -> {
                val dialogFragment = target as LeadScannerDialog
                val activity = payload as LeadScannerActivity
                dialogFragment.dismiss()
                activity.resumeScanning()
            }
            1 -> {
                // Make all radio buttons the same width
                val radioGroup = payload as RadioGroup

                // The widest child sets the width for all: widths 120, 90 and 140 leave every
                // button 140 wide with weight 1 and full height. Widths are read from layout, so
                // before layout they are 0. This kind ignores target.
                var maxRadioWidth = 0

                (0 until radioGroup.childCount).map { radioGroup.getChildAt(it) as RadioButton }
                    .forEach {
                        if (maxRadioWidth < it.width) {
                            maxRadioWidth = it.width
                        }
                    }

                for (c in 0 until radioGroup.childCount) {
                    val rb = radioGroup.getChildAt(c) as RadioButton
                    val params = rb.layoutParams as RadioGroup.LayoutParams
                    params.width = maxRadioWidth
                    params.weight = 1f
                    params.height = RadioGroup.LayoutParams.MATCH_PARENT
                    rb.layoutParams = params
                }
            }
            2 -> {
                val dao = target as LeadDao
                val leadEntity = payload as LeadEntity
                // createOrUpdate stores the single entity, so saving a lead that already exists
                // does not add a duplicate row.
                dao.databaseHelper.daoOf(LeadEntity::class.java).createOrUpdate(leadEntity)
            }
            else -> {
                val dao = target as LeadDao
                val leadEntityList = payload as MutableList<LeadEntity>
                val entityDao = dao.databaseHelper.daoOf(LeadEntity::class.java)
                entityDao.callBatchTasks(LeadAccountCallable(leadEntityList, entityDao))
            }
        }
    }
}
