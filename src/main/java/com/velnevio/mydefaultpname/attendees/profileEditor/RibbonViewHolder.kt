/*
 * Holds the text and icon views of one inflated ribbon row, found by R.id.textView and R.id.iv1. A
 * null itemView or a missing view makes the cast throw.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velnevio.CASevents.R

class RibbonViewHolder(itemView: View?) {
  val textView: TextView = itemView?.findViewById<View>(R.id.textView) as TextView
  val iconView: ImageView = itemView?.findViewById<View>(R.id.iv1) as ImageView
}
