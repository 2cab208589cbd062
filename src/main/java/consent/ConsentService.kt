/*
 * A consent service built from a time source and a dispatcher. A consent manager's default
 * implementation combines that service with a cache provider and dispatcher.
 */
package consent

import cache.CacheProvider
import dispatch.AppDispatcher

class ConsentService(private val timeSource: Long, private val dispatcher: AppDispatcher)

interface ConsentManager

class DefaultConsentManager(
    private val consentService: ConsentService,
    private val cacheProvider: CacheProvider,
    private val dispatcher: AppDispatcher,
) : ConsentManager
