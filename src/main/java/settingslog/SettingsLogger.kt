/*
 * Declares a settings logger built from the banner service, a logger and a log level.
 */
package settingslog

import banner.BannerService
import config.LogLevel
import logging.Logger

class SettingsLogger(private val bannerService: BannerService, private val logger: Logger, private val level: LogLevel)
