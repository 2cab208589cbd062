/*
 * Gives the name CachedUiApi to CachedApi wrapping UiApi.
 */
package uiapicache

import attributecache.CachedApi
import uiapi.UiApi

typealias CachedUiApi = CachedApi<UiApi>
