/*
 * Declares the StateReducer interface and a default implementation over cached state and action
 * APIs.
 */
package state

import statecache.CachedActionApi
import statecache.CachedStateApi

interface StateReducer

class DefaultStateReducer(private val stateApi: CachedStateApi, private val actionApi: CachedActionApi) : StateReducer
