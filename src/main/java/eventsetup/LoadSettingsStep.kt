/*
 * Three setup-step classes that each hold a logger and storage; the settings-loading step also
 * holds a tracker.
 */
package eventsetup

import logging.Logger
import storage.Storage
import tracker.Tracker

class LoadSettingsStep(private val logger: Logger, private val storage: Storage, private val tracker: Tracker)

class ServiceWorkerSetupStep(private val logger: Logger, private val storage: Storage)

class TrackControllerSetupStep(private val logger: Logger, private val storage: Storage)
