/*
 * Groups app, device, OS and log-environment details with AndroidApplicationInfo;
 * sessionSdkVersion defaults to "1.0.2".
 */
package com.google.firebase.sessions

data class ApplicationInfo
internal constructor(
    val appId: String,
    val deviceModel: String,
    val sessionSdkVersion: String = "1.0.2",
    val osVersion: String,
    val logEnvironment: LogEnvironment,
    val androidAppInfo: AndroidApplicationInfo
)
