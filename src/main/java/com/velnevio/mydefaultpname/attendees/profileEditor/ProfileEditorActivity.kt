package com.velnevio.mydefaultpname.attendees.profileEditor

import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView

import com.bumptech.glide.d_2
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The profile editor steps that follow the attendee profile: lists each step with its ribbons.
 * Done continues as the profile screen would, unless it was opened with justFinish.
 */
class ProfileEditorActivity : BaseActivity() {

  /** Ids of the ribbons picked on any step, kept as texts. */
  val selectedRibbonIds = ArrayList<String>()

  override fun initViews() {
    val justFinish = intent.getBooleanExtra("justFinish", false)
    val steps = configInfo2?.getProfileEditorData()?.steps() ?: emptyList()
    val rows = steps.mapIndexed { index, page ->
      val title = "${index + 2}/${steps.size + 1} ${page.title ?: ""}"
      val labels = page.ribbons.filter { it.type != "title" }.mapNotNull { it.label }
      if (labels.isEmpty()) title else title + "\n" + labels.joinToString(", ")
    }
    val list = ListView(this)
    list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
    val done = Button(this)
    done.text = "Done"
    done.setOnClickListener {
      if (!justFinish) {
        startActivity(d_2.v(this, EventScribeApplication.getAccountDetails(), settingsInfo2, false))
      }
      finish()
    }
    val root = LinearLayout(this)
    root.orientation = LinearLayout.VERTICAL
    root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    root.addView(done)
    setContentView(root)
  }
}
