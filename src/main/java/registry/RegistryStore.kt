/*
 * Declares the RegistryStore interface and a member-less default implementation over platform and
 * key-value stores.
 */
package registry

import platform.PlatformStore
import storage.KeyValueStorage

interface RegistryStore

class DefaultRegistryStore(private val platformStore: PlatformStore, private val storage: KeyValueStorage) : RegistryStore
