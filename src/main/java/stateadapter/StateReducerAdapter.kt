/*
 * Declares an adapter class that holds a StateReducer and declares no members.
 */
package stateadapter

import state.StateReducer

class StateReducerAdapter(private val stateReducer: StateReducer)
