/*
 * Holds a consent manager and a domains source; declares no methods.
 */
package logs

import consent.ConsentManager
import domains.DomainsSource

class LogDao(private val consentManager: ConsentManager, private val domainsSource: DomainsSource)
