/*
 * An HTTP layer class that holds only a consent manager.
 */
package http

import consent.ConsentManager

class HttpLayer(private val consentManager: ConsentManager)
