/*
 * Shows a lead's qualifying questions and saves the chosen answers. onCreate builds the screen in
 * code, then starts a questions request whose states pass through onResult into
 * viewModel.leadQuestionsData. The observer of that data calls showQuestions, which rebuilds the
 * rows and fills the selections map from the lead's saved answersJson. Each row's
 * AnswerClickListener gets the same per-question list that selections holds. onAnswerChanged turns
 * the whole map into one save request, and a successful save flows into saveResultData.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import action.GlanceActionListener
import app.velrivik.LeadSubmitCommand
import app.velrivik.SaveLeadAnswerCommand
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.base.BaseActivity
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import resource.Resource
import viewmodel.ViewModelFactory

/**
 * The qualifying questions for one lead. Each answer row toggles on tap (up to the question's
 * selection limit); every change is saved at once and the screen returns RESULT_OK with
 * "LeadAccountID".
 */
class LeadQuestionsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    override val toolbarHelper: ViewModelFactory
        get() = viewModelFactory

    override val fragmentFactory: LifecycleOwner
        get() = this

    lateinit var viewModel: LeadQuestionsViewModel

    /** True while saved answers are being shown, so showing them is not taken as a change. */
    var isLoadingAnswers = false

    /**
     * Insertion order follows data.questions, so the saved JSON lists questions in display order.
     * Each value is the very list handed to that question's click listeners, so their edits are
     * what onAnswerChanged reads.
     */
    private val selections = LinkedHashMap<Question, ArrayList<String>>()
    private lateinit var progressBar: ProgressBar
    private lateinit var questionsLayout: LinearLayout

    override fun initViews() {}

    /**
     * Shows the progress bar; onResult calls this on LOADING. The isDestroyed/isFinishing check
     * stops a late result from touching a closing screen.
     */
    override fun onSetupComplete() {
        if (!isDestroyed && !isFinishing) progressBar.visibility = View.VISIBLE
    }

    /**
     * Hides the bar with INVISIBLE, so it keeps its space and the questions below do not jump.
     */
    override fun onRefreshStart() {
        if (!isDestroyed && !isFinishing) progressBar.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        progressBar = ProgressBar(this)
        content.addView(progressBar)
        questionsLayout = LinearLayout(this)
        questionsLayout.orientation = LinearLayout.VERTICAL
        content.addView(questionsLayout)
        val close = Button(this)
        close.text = "Done"
        close.setOnClickListener { finish() }
        content.addView(close)
        // A ScrollView takes a single child, so everything sits in one vertical LinearLayout
        // inside it.
        val scroller = ScrollView(this)
        scroller.addView(content)
        setContentView(scroller)

        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory)
            .I(LeadQuestionsViewModel::class.java) as LeadQuestionsViewModel

        viewModel.leadQuestionsData.observe(this) { data -> if (data != null) showQuestions(data) }
        // Only true sets the result; false or null leaves any RESULT_OK from an earlier successful
        // save in place.
        viewModel.saveResultData.observe(this) { saved ->
            if (saved == true) setResult(Activity.RESULT_OK, Intent().putExtra("LeadAccountID", leadAccountId()))
        }

        val params = LeadSubmitCommand(leadAccountId())
        // The request's subject is a BehaviorSubject, so subscribing hands over its latest state
        // at once and then each later one.
        val request = GlanceActionListener(params, GetLeadQuestionsDataLambda(viewModel, params), 4)
        (request.subject as BehaviorSubject<Any>).subscribe { value ->
            onResult(value as Resource<*>) { viewModel.leadQuestionsData.value = it as LeadQuestionsData }
        }
    }

    private fun leadAccountId(): String = intent.getStringExtra("LeadAccountID") ?: ""

    /**
     * LOADING shows the bar; SUCCESS hides it and passes the data on; ERROR hides it and shows an
     * alert with the error's message; any other status is ignored.
     */
    private fun onResult(resource: Resource<*>, onSuccess: (Any?) -> Unit) {
        when (resource.status) {
            Result.Status.LOADING -> onSetupComplete()
            Result.Status.SUCCESS -> {
                onRefreshStart()
                onSuccess(resource.data)
            }
            Result.Status.ERROR -> {
                onRefreshStart()
                showAlertDialog("Alert", resource.error?.message)
            }
            else -> {}
        }
    }

    private fun showQuestions(data: LeadQuestionsData) {
        isLoadingAnswers = true
        questionsLayout.removeAllViews()
        selections.clear()
        // A null or empty answersJson means nothing was saved; any other text is parsed, and
        // malformed JSON throws JSONException here.
        val saved = data.lead.answersJson?.let { if (it.isEmpty()) null else JSONObject(it) }
        for (question in data.questions) {
            val title = TextView(this)
            title.text = question.question
            title.setTextColor(Color.BLACK)
            questionsLayout.addView(title)
            val answerLayout = LinearLayout(this)
            answerLayout.orientation = LinearLayout.VERTICAL
            questionsLayout.addView(answerLayout)
            val selected = ArrayList<String>()
            // Saved answers are keyed by the question id as text: {"12":["Yes","Maybe"]} gives
            // question 12 the list [Yes, Maybe]. A missing key or a non-array value leaves the
            // list empty.
            saved?.optJSONArray(question.id.toString())?.let { for (i in 0 until it.length()) selected.add(it.getString(i)) }
            selections[question] = selected
            question.answers.forEachIndexed { position, answer ->
                val row = TextView(this)
                row.text = answer
                row.setPadding(32, 16, 16, 16)
                row.setOnClickListener(AnswerClickListener(question.answers, position, question.selectionLimit, this, answerLayout, selected, question))
                answerLayout.addView(row)
            }
            // Paints the restored choices once all rows of this question exist.
            showSelectedAnswers(answerLayout, selected)
        }
        isLoadingAnswers = false
    }

    /** Marks the rows of the selected answers. */
    fun showSelectedAnswers(answerLayout: LinearLayout, selectedAnswers: ArrayList<String>) {
        for (i in 0 until answerLayout.childCount) {
            val row = answerLayout.getChildAt(i) as TextView
            // Rows are matched by their text, so two answers with the same wording are marked or
            // cleared together.
            val chosen = selectedAnswers.contains(row.text.toString())
            row.setBackgroundColor(if (chosen) Color.rgb(0, 121, 107) else Color.TRANSPARENT)
            row.setTextColor(if (chosen) Color.WHITE else Color.BLACK)
        }
    }

    /** Saves every question's answers as JSON keyed by question id. */
    fun onAnswerChanged(question: Question) {
        val answers = JSONObject()
        // Every question goes in, not only the changed one, so each save replaces the full answer
        // set. An unanswered question is saved as an empty array, e.g. {"12":["Yes"],"13":[]}.
        for ((each, selected) in selections) answers.put(each.id.toString(), JSONArray(selected))
        val params = SaveLeadAnswerCommand(leadAccountId(), answers.toString())
        val request = GlanceActionListener(params, SaveLeadQuestionsDataLambda(viewModel, params), 4)
        (request.subject as BehaviorSubject<Any>).subscribe { value ->
            val resource = value as Resource<*>
            // An error writes false first, which leaves the activity result as it was, before
            // onResult hides the bar and shows the alert.
            if (resource.status == Result.Status.ERROR) viewModel.saveResultData.value = false
            onResult(resource) { viewModel.saveResultData.value = it as Boolean? }
        }
    }
}
