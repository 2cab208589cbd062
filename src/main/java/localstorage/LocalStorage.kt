/*
 * Wraps the key-value store named "local_storage" and passes get, put and clear straight to it.
 * CONTROLLER_ID_KEY is the key under which the eighth storage migration moves the controller id.
 */
package localstorage

import android.content.Context
import storage.KeyValueStorage
import storage.StorageHandler

const val CONTROLLER_ID_KEY = "controller_id"

class LocalStorage(private val store: KeyValueStorage) {
    fun get(key: String): String? = store.get(key)
    fun put(key: String, value: String) = store.put(key, value)
    fun clearAll() = store.clear()
}

class LocalStorageFactory {
    fun create(context: Context?): LocalStorage = LocalStorage(StorageHandler(context).getNamed("local_storage"))
}
