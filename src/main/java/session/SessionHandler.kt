/*
 * Declares the SessionHandler interface and a default implementation holding a log cache.
 */
package session

import logcache.LogCache

interface SessionHandler

class DefaultSessionHandler(private val logCache: LogCache) : SessionHandler
