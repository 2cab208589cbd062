/*
 * Declares state and action API classes, each built from a consent manager and a domains source.
 */
package stateapi

import consent.ConsentManager
import domains.DomainsSource

class ActionApi(private val consentManager: ConsentManager, private val domainsSource: DomainsSource)

class StateApi(private val consentManager: ConsentManager, private val domainsSource: DomainsSource)
