/*
 * Declares the GVL and AC vector API classes. Both take a consent manager and a domains source,
 * and the AC vector one also takes a logger.
 */
package vendorlist

import consent.ConsentManager
import domains.DomainsSource
import logging.Logger

class GvlApi(private val consentManager: ConsentManager, private val domainsSource: DomainsSource)

class AcVectorApi(
    private val logger: Logger,
    private val domainsSource: DomainsSource,
    private val consentManager: ConsentManager,
)
