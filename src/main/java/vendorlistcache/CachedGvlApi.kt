/*
 * Gives short names to CachedApi wrapping GvlApi and AcVectorApi.
 */
package vendorlistcache

import attributecache.CachedApi
import vendorlist.AcVectorApi
import vendorlist.GvlApi

typealias CachedGvlApi = CachedApi<GvlApi>

typealias CachedAcVectorApi = CachedApi<AcVectorApi>
