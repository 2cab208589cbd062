/*
 * Declares the Tracker interface and a default implementation over the app Storage and a logger.
 */
package tracker

import logging.Logger
import storage.Storage

interface Tracker

class DefaultTracker(private val storage: Storage, private val logger: Logger) : Tracker
