/*
 * Defines storage migrations over a combined store that has a default and a named key-value store,
 * with each subclass doing one step in migrate. Most steps use move, which either shifts a key
 * between the two stores or renames it within one. Other steps seed a default value, drop a key,
 * or hand a controller id to local storage. Some steps depend on earlier ones. For example, the
 * fourth step only finds "session" in the named store after the second has moved it there. If the
 * fourth step ran first, the value would end up under "session" rather than "session_data".
 */
package migration

import localstorage.CONTROLLER_ID_KEY
import localstorage.LocalStorage
import serialization.Serializer
import storage.CombinedStorage
import storage.KeyValueStorage

abstract class StorageMigration(protected val storage: CombinedStorage) {
    abstract fun migrate()

    /** Moves the value under [key], if any, from one store to another under [newKey]. */
    protected fun move(from: KeyValueStorage, to: KeyValueStorage, key: String, newKey: String = key) {
        // Nothing happens when the key is absent. Removal comes before put, so renaming within one
        // store works. For example, moving "ccpa" to "ccpa_data" leaves the old key gone and the
        // value under the new one.
        from.get(key)?.let {
            from.remove(key)
            to.put(newKey, it)
        }
    }
}

class FirstStorageMigration(storage: CombinedStorage, private val serializer: Serializer) : StorageMigration(storage) {
    override fun migrate() = move(storage.default, storage.named, "consents")
}

class SecondStorageMigration(storage: CombinedStorage) : StorageMigration(storage) {
    override fun migrate() = move(storage.default, storage.named, "session")
}

class ThirdStorageMigration(
    storage: CombinedStorage,
    private val serializer: Serializer,
    private val defaultValue: String,
) : StorageMigration(storage) {
    override fun migrate() {
        // Writes the default only when the key is missing, so a stored value is never overwritten
        // and a second run changes nothing.
        if (storage.named.get(DEFAULT_VALUE_KEY) == null) storage.named.put(DEFAULT_VALUE_KEY, defaultValue)
    }

    companion object {
        const val DEFAULT_VALUE_KEY = "default_value"
    }
}

/** Renames what SecondStorageMigration moved into the named store. */
class FourthStorageMigration(storage: CombinedStorage) : StorageMigration(storage) {
    override fun migrate() = move(storage.named, storage.named, "session", "session_data")
}

class FifthStorageMigration(storage: CombinedStorage) : StorageMigration(storage) {
    /**
     * Deletes "legacy_cache" from the named store without moving its value anywhere.
     */
    override fun migrate() = storage.named.remove("legacy_cache")
}

class SixthStorageMigration(storage: CombinedStorage, private val serializer: Serializer) : StorageMigration(storage) {
    override fun migrate() = move(storage.default, storage.named, "settings")
}

class SeventhStorageMigration(storage: CombinedStorage) : StorageMigration(storage) {
    override fun migrate() = move(storage.named, storage.named, "ccpa", "ccpa_data")
}

/** Moves a controller id left in the named store into local storage, unless that holds one already. */
class EighthStorageMigration(
    storage: CombinedStorage,
    private val serializer: Serializer,
    private val localStorage: LocalStorage,
) : StorageMigration(storage) {
    override fun migrate() {
        // With no id in the named store, the step ends and neither store changes. The named copy
        // is removed even when local storage already holds an id; in that case the old value is
        // dropped instead of copied.
        val id = storage.named.get(CONTROLLER_ID_KEY) ?: return
        storage.named.remove(CONTROLLER_ID_KEY)
        if (localStorage.get(CONTROLLER_ID_KEY) == null) localStorage.put(CONTROLLER_ID_KEY, id)
    }
}
