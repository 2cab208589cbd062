/*
 * A class holding a logger, a domains source and a consent manager, with no methods.
 */
package cmpapi

import consent.ConsentManager
import domains.DomainsSource
import logging.Logger

class CmpApi(
    private val logger: Logger,
    private val domainsSource: DomainsSource,
    private val consentManager: ConsentManager,
)
