/*
 * Holds the options the SDK is started with and exposes each one through an accessor of the same
 * name. Only settingsId is required. The rest default to no controller id, no domains, a plain
 * SdkConfig, a zero time source, log level NONE and lightweight off.
 */
package com.usercentrics.sdk

import config.LogLevel
import config.SdkConfig

/** [lightweight] true: reset() starts neither the report sender nor the attribute holder. */
class UsercentricsOptions(
    private val settingsId: String,
    private val controllerId: String? = null,
    private val sdkConfig: SdkConfig = SdkConfig(),
    private val timeSource: Long = 0L,
    private val domains: List<String>? = null,
    private val logLevel: LogLevel = LogLevel.NONE,
    private val lightweight: Boolean = false,
) {
    fun controllerId(): String? = controllerId
    fun settingsId(): String = settingsId
    fun sdkConfig(): SdkConfig = sdkConfig
    fun timeSource(): Long = timeSource
    fun domains(): List<String>? = domains
    fun logLevel(): LogLevel = logLevel
    fun lightweight(): Boolean = lightweight
}
