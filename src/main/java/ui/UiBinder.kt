/*
 * setControllerId stores the given id in LocalStorage under CONTROLLER_ID_KEY, where the container
 * tests read it back after reset.
 */
package ui

import dispatch.AppDispatcher
import localstorage.CONTROLLER_ID_KEY
import localstorage.LocalStorage

interface UiBinder {
    fun setControllerId(id: String)
}

class DefaultUiBinder(private val localStorage: LocalStorage, private val dispatcher: AppDispatcher) : UiBinder {
    override fun setControllerId(id: String) = localStorage.put(CONTROLLER_ID_KEY, id)
}
