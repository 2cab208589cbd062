/*
 * Declares two API classes that share a consent manager, a domains source and a serializer. The
 * HTTP one also holds a tabs coordinator, and the log one a cache provider.
 */
package serviceworker

import cache.CacheProvider
import consent.ConsentManager
import domains.DomainsSource
import serialization.Serializer
import tabs.TabsCoordinator

class ServiceWorkerHttpApi(
    private val consentManager: ConsentManager,
    private val domainsSource: DomainsSource,
    private val serializer: Serializer,
    private val tabsCoordinator: TabsCoordinator,
)

class ServiceWorkerLogApi(
    private val consentManager: ConsentManager,
    private val domainsSource: DomainsSource,
    private val serializer: Serializer,
    private val cacheProvider: CacheProvider,
)
