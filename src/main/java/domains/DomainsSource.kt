/*
 * Declares a domains source built from an SDK config and a domain list. It also declares an
 * account service that holds that source together with a consent manager and a settings id.
 */
package domains

import config.SdkConfig
import consent.ConsentManager

interface DomainsSource

class DefaultDomainsSource(private val config: SdkConfig, private val domains: List<String>) : DomainsSource

interface AccountService

class DefaultAccountService(
    private val consentManager: ConsentManager,
    private val domainsSource: DomainsSource,
    private val settingsId: String,
) : AccountService
