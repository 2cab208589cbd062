/*
 * Names the shared cached API layer when it wraps a LogDao.
 */
package logcache

import attributecache.CachedApi
import logs.LogDao

typealias LogCache = CachedApi<LogDao>
