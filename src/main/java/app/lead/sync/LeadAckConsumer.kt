/*
 * Defines a Consumer whose accept ignores the item it receives and calls ErrorLogger.log() with no
 * arguments. The kind value has no effect on what is logged: 0 to 7 for the shared instances, and
 * 8 for the Boolean constructor.
 */
package app.lead.sync

import io.reactivex.rxjava3.functions.Consumer
import logging.ErrorLogger

/**
 * Logging consumer for lead sync events; every kind only logs.
 */
class LeadAckConsumer(
    val kind: Int,
) : Consumer<Any> {

    /**
     * Every instance built with this constructor has kind 8, whatever the flag is.
     */
    constructor(flag: Boolean) : this(8)

    override fun accept(t: Any) {
        ErrorLogger.log()
    }

    companion object {
        @JvmField
        val logLeadEntity = LeadAckConsumer(0)

        @JvmField
        val logLeadError = LeadAckConsumer(1)

        @JvmField
        val logLeadFailed = LeadAckConsumer(2)

        @JvmField
        val logRatingError = LeadAckConsumer(3)

        @JvmField
        val logLeadSaved = LeadAckConsumer(4)

        @JvmField
        val logLeadSubmitted = LeadAckConsumer(5)

        @JvmField
        val logLeadSynced = LeadAckConsumer(6)

        @JvmField
        val logLeadResult = LeadAckConsumer(7)
    }
}
