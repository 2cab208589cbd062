/*
 * Declares the UiHolder interface and a default implementation over the cached UI API, storage and
 * a logger.
 */
package uiholder

import logging.Logger
import storage.Storage
import uiapicache.CachedUiApi

interface UiHolder

class DefaultUiHolder(private val api: CachedUiApi, private val storage: Storage, private val logger: Logger) : UiHolder
