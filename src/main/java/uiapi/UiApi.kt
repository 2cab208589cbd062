/*
 * Declares the UI API class, built from a consent manager and a domains source.
 */
package uiapi

import consent.ConsentManager
import domains.DomainsSource

class UiApi(private val consentManager: ConsentManager, private val domainsSource: DomainsSource)
