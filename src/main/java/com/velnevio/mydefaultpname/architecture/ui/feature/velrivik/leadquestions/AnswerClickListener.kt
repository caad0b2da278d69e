/*
 * Toggles one answer in the shared selectedAnswers list when clicked, keeping the list within
 * selectionLimit. It then has the activity redraw answerLayout and, unless answers are still
 * loading, reports the change for the question.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.d_2
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question

class AnswerClickListener(
    val answers: List<String>,
    val position: Int,
    val selectionLimit: Int,
    val activity: LeadQuestionsActivity,
    val answerLayout: LinearLayout,
    val selectedAnswers: ArrayList<String>,
    val question: Question
) : View.OnClickListener {

    override fun onClick(v: View) {
        val s = answers[position]
        // A limit of 1 acts as a radio choice: picking "B" over ["A"] gives ["B"], and picking "B"
        // again empties the list.
        if (selectionLimit == 1) { // Single choice
            if (!selectedAnswers.contains(s)) {
                selectedAnswers.clear()
                selectedAnswers.add(s)
            } else {
                selectedAnswers.clear()
            }
            activity.showSelectedAnswers(answerLayout, selectedAnswers)
        } else { // Multiple choice
            if (!selectedAnswers.contains(s)) {
                // A full list, such as three answers held with a limit of 3, is left unchanged and
                // not redrawn; the message goes to d_2.K instead.
                if (selectionLimit > selectedAnswers.size) {
                    selectedAnswers.add(s)
                    activity.showSelectedAnswers(answerLayout, selectedAnswers)
                } else {
                    d_2.K(activity, "Can only select $selectionLimit choices")
                }
            } else {
                selectedAnswers.remove(s)
                activity.showSelectedAnswers(answerLayout, selectedAnswers)
            }
        }
        if (!activity.isLoadingAnswers) {
            activity.onAnswerChanged(question)
        }
    }
}
