/*
 * Marker interface whose default implementation holds a cached CMP API and a clock source.
 */
package cmp

import clock.ClockSource
import cmpcache.CachedCmpApi

interface CmpStore

class DefaultCmpStore(private val api: CachedCmpApi, private val clockSource: ClockSource) : CmpStore
