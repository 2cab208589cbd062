/*
 * Marker interface whose default implementation holds a cached attribute API, storage and a
 * logger.
 */
package attributes

import attributecache.CachedAttributeApi
import logging.Logger
import storage.Storage

interface AttributeService

class DefaultAttributeService(
    private val api: CachedAttributeApi,
    private val storage: Storage,
    private val logger: Logger,
) : AttributeService
