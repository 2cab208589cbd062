/*
 * Names the shared cached API layer when it wraps a CmpApi.
 */
package cmpcache

import attributecache.CachedApi
import cmpapi.CmpApi

typealias CachedCmpApi = CachedApi<CmpApi>
