/*
 * Pairs a cache-config holder with a provider. The provider builds its config once at construction
 * and returns that same instance from every getConfig call.
 */
package cache

import android.content.Context
import com.usercentrics.sdk.UsercentricsOptions
import defaults.SdkInfo
import platform.PlatformStore
import registry.RegistryStore

interface CacheProvider {
    fun getConfig(): CacheProviderConfig
}

data class CacheProviderConfig(
    private val platformStore: PlatformStore,
    private val sdkInfo: SdkInfo,
    private val settingsId: String = "",
) {
    fun getSettingsId(): String = settingsId
}

/** Hands out the config it is given, carrying the options' settings id. */
class DefaultCacheProvider(
    private val context: Context?,
    config: CacheProviderConfig,
    private val registryStore: RegistryStore,
    private val options: UsercentricsOptions,
) : CacheProvider {
    /**
     * copy replaces only settingsId and keeps the given platform store and SDK info. For example,
     * options with settings id "abc" yield a config whose getSettingsId() returns "abc", whatever
     * the input held.
     */
    private val config = config.copy(settingsId = options.settingsId())

    override fun getConfig(): CacheProviderConfig = config
}
