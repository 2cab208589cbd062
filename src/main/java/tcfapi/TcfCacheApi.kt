/*
 * Declares the TCF cache API, built from a domains source, a consent manager and a settings id
 * string.
 */
package tcfapi

import consent.ConsentManager
import domains.DomainsSource

class TcfCacheApi(
    private val domainsSource: DomainsSource,
    private val consentManager: ConsentManager,
    private val settingsId: String,
)
