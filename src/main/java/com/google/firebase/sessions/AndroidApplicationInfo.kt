/*
 * Holds the package name, version name, app build version and device manufacturer.
 */
package com.google.firebase.sessions

data class AndroidApplicationInfo
internal constructor(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String
)
