/*
 * Renders a spinner's ribbons, and each call inflates a fresh row for both the closed view and the
 * dropdown. Rows whose type is "title" show the prompt in white with no icon, and in the dropdown
 * their text is hidden as well. Every other row shows only its icon with empty text. Count, items
 * and ids are read straight from the ribbons list the adapter was built with.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.bumptech.glide.b_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.config.ribbons.Ribbon

class RibbonAdapter(
  context: Context,
  private val ribbons: List<Ribbon>,
  private val prompt: String
) : ArrayAdapter<Ribbon>(context, R.layout.ribbion_spinner_item, ribbons) {

  private val layoutResource = R.layout.ribbion_spinner_item
  private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
      as LayoutInflater

  override fun getCount(): Int = ribbons.size

  override fun getItem(position: Int): Ribbon = ribbons[position]

  /**
   * The row id is the ribbon's own id widened to Long, not its position.
   */
  override fun getItemId(position: Int): Long = ribbons[position].id.toLong()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
      createItemView(position, parent, false)

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
      createItemView(position, parent, true)

  private fun createItemView(position: Int, parent: ViewGroup, isDropDownView: Boolean): View {
    // convertView is ignored, so a new row is inflated on every call and no views are recycled.
    val convertView = inflater.inflate(layoutResource, parent, false)
    val viewHolder = RibbonViewHolder(convertView)
    convertView.tag = viewHolder
    val isTitle = ribbons[position].type == "title"

    val viewIndicator = viewHolder.iconView
    val textView = viewHolder.textView

    if (isTitle) {
      viewIndicator.visibility = View.GONE
      // In the dropdown, a title row hides both its icon and its text, leaving only an empty row.
      if (isDropDownView) {
        textView.visibility = View.GONE
      }
      textView.text = prompt
      textView.setTextColor(Color.WHITE)
    } else {
      viewIndicator.visibility = View.VISIBLE
      textView.text = ""
    }

    // The chained calls receive the ribbon's imageUrl and the icon view for every row, including
    // title rows whose icon is GONE.
    b_2.c(context)
        .b(context)
        .j(ribbons[position].imageUrl)
        .t(viewIndicator)

    return convertView
  }
}
