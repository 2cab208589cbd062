/*
 * A class that keeps a consent manager and a domains source and declares no methods.
 */
package attributeapi

import consent.ConsentManager
import domains.DomainsSource

class AttributeApi(private val consentManager: ConsentManager, private val domainsSource: DomainsSource)
