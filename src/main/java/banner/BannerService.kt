/*
 * Marker interface whose default implementation holds a dispatcher, state reducer, HTTP cache and
 * cookie registry, and declares no methods.
 */
package banner

import cookies.CookieRegistry
import dispatch.AppDispatcher
import httpcache.HttpCache
import state.StateReducer

interface BannerService

class DefaultBannerService(
    private val dispatcher: AppDispatcher,
    private val stateReducer: StateReducer,
    private val httpCache: HttpCache,
    private val cookieRegistry: CookieRegistry,
) : BannerService
