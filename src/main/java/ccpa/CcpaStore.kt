/*
 * Marker interface whose default implementation holds a key-value storage and a logger.
 */
package ccpa

import logging.Logger
import storage.KeyValueStorage

interface CcpaStore

class DefaultCcpaStore(private val storage: KeyValueStorage, private val logger: Logger) : CcpaStore
