/*
 * Declares a session store and a TCF service whose default implementation holds cached GVL and AC
 * vector APIs plus that store.
 */
package tcf

import vendorlistcache.CachedAcVectorApi
import vendorlistcache.CachedGvlApi

interface SessionStore

class DefaultSessionStore : SessionStore

interface TcfService

class DefaultTcfService(
    private val gvlApi: CachedGvlApi,
    private val acVectorApi: CachedAcVectorApi,
    private val sessionStore: SessionStore,
) : TcfService
