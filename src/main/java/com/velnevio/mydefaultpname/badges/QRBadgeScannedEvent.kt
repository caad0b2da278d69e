/*
 * Pairs the badge parameter with the Base64-encoded account and option string.
 */
package com.velnevio.mydefaultpname.badges

data class QRBadgeScannedEvent(
    val badging: String,
    val appTurbo: String
)
