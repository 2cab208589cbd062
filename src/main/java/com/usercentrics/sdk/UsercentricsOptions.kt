package com.usercentrics.sdk

import config.LogLevel
import config.SdkConfig

/** [lightweight] (p()) true: reset() starts neither the report sender nor the attribute holder. */
class UsercentricsOptions(
    private val settingsId: String,
    private val controllerId: String? = null,
    private val sdkConfig: SdkConfig = SdkConfig(),
    private val timeSource: Long = 0L,
    private val domains: List<String>? = null,
    private val logLevel: LogLevel = LogLevel.NONE,
    private val lightweight: Boolean = false,
) {
    fun j(): String? = controllerId
    fun k(): String = settingsId
    fun i(): SdkConfig = sdkConfig
    fun l(): Long = timeSource
    fun f(): List<String>? = domains
    fun h(): LogLevel = logLevel
    fun p(): Boolean = lightweight
}
