/*
 * Holds a lead account id and an answer JSON string, and execute defers ValidationAction with kind
 * 10 until subscription.
 */
package app.velrivik

import app.task.CompletableTask
import io.reactivex.rxjava3.core.Completable

class SaveLeadAnswerCommand(
    val leadAccountId: String,
    val answerJson: String,
) : CompletableTask {
    override fun execute(): Completable = Completable.fromAction(ValidationAction(this, 10))
}
