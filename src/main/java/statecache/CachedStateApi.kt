/*
 * Gives short names to CachedApi wrapping StateApi and ActionApi.
 */
package statecache

import attributecache.CachedApi
import stateapi.ActionApi
import stateapi.StateApi

typealias CachedStateApi = CachedApi<StateApi>

typealias CachedActionApi = CachedApi<ActionApi>
