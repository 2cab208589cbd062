/*
 * Provides string key-value stores backed either by Android SharedPreferences or by in-memory
 * maps, and builds the app-wide Storage on top of them. StorageHandler picks the backing per name
 * depending on whether a Context exists. CombinedStorage pairs the default and named stores so
 * that one clear() empties both. Every migration must be added to StorageImpl.Builder before
 * build(), which runs the pending ones against the named store's counter and only then returns the
 * Storage.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import logging.Logger
import migration.StorageMigration
import serialization.Serializer

interface KeyValueStorage {
    fun get(key: String): String?
    fun put(key: String, value: String)
    fun remove(key: String)
    fun clear()
}

class PreferencesStorage(private val prefs: SharedPreferences) : KeyValueStorage {
    override fun get(key: String): String? = prefs.getString(key, null)
    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * get right after put already sees the new value.
     */
    override fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
    override fun remove(key: String) = prefs.edit().remove(key).apply()
    override fun clear() = prefs.edit().clear().apply()
}

class MemoryStorage : KeyValueStorage {
    private val values = HashMap<String, String>()
    override fun get(key: String): String? = values[key]
    override fun put(key: String, value: String) { values[key] = value }
    override fun remove(key: String) { values.remove(key) }
    override fun clear() = values.clear()
}

/**
 * Stores over the context's SharedPreferences. With no context, each name gets one in-memory store
 * for the life of this handler.
 */
class StorageHandler(private val context: Context?) {
    private val memory = HashMap<String, KeyValueStorage>()

    /**
     * With a context, package name plus "_preferences" is the file Android's PreferenceManager
     * uses for default preferences.
     */
    fun getDefault(): KeyValueStorage = getNamed("${context?.packageName.orEmpty()}_preferences")

    /**
     * Each call wraps the context's preferences anew, but Android returns one SharedPreferences
     * object per name, so all wrappers of a name share their data.
     */
    fun getNamed(name: String): KeyValueStorage =
        context?.let { PreferencesStorage(it.getSharedPreferences(name, Context.MODE_PRIVATE)) }
            ?: memory.getOrPut(name) { MemoryStorage() }
}

class CombinedStorage(val default: KeyValueStorage, val named: KeyValueStorage) {
    fun clear() {
        default.clear()
        named.clear()
    }
}

interface Storage {
    fun clear()
}

class StorageImpl(
    private val combined: CombinedStorage,
    private val logger: Logger,
    private val serializer: Serializer,
) : Storage {
    override fun clear() = combined.clear()

    /**
     * build() applies only the migrations past the count kept under [MIGRATIONS_KEY] in the named
     * store, then stores the new count, so each runs once over the life of the stores.
     */
    class Builder(
        private val combined: CombinedStorage,
        private val logger: Logger,
        private val serializer: Serializer,
    ) {
        private val migrations = mutableListOf<StorageMigration>()

        fun addMigration(migration: StorageMigration): Builder = apply { migrations += migration }

        fun build(): Storage {
            // A stored value that is not an integer makes toInt throw, so build fails before any
            // migration runs.
            val done = combined.named.get(MIGRATIONS_KEY)?.toInt() ?: 0
            // Example: with eight migrations added and "3" stored, drop(3) runs the last five in
            // the order added and then stores "8"; a stored count larger than the list runs
            // nothing and keeps the count.
            val pending = migrations.drop(done)
            pending.forEach { it.migrate() }
            // The count is written only after every pending migration returns, so if one throws,
            // all pending ones run again on the next build.
            combined.named.put(MIGRATIONS_KEY, (done + pending.size).toString())
            return StorageImpl(combined, logger, serializer)
        }
    }

    companion object {
        const val MIGRATIONS_KEY = "storage_migrations"
    }
}
