/*
 * Opens the key-value storage named "ccpa_storage" through a StorageHandler built on the given,
 * possibly null, context.
 */
package ccpastorage

import android.content.Context
import logging.Logger
import storage.KeyValueStorage
import storage.StorageHandler

class CcpaStorageFactory(private val logger: Logger, private val context: Context?) {
    fun create(): KeyValueStorage = StorageHandler(context).getNamed("ccpa_storage")
}
