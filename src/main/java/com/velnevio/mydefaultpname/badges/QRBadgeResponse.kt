/*
 * Gson-mapped reply to a badge submission. Only the transaction message can be read from outside;
 * action and status stay private.
 */
package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

data class QRBadgeResponse(
    @SerializedName("action")
    private val action: String,
    @SerializedName("transactionStatus")
    private val transactionStatus: Int,
    @SerializedName("transactionMessage")
    private val transactionMessage: String
) {
    fun getTransactionMessage(): String = transactionMessage
}
