/*
 * An ad-tech provider's numeric id, its name and whether its toggle is disabled, with accessors.
 */
package com.usercentrics.sdk

class AdTechProvider(val id: Int, private val name: String, private val toggleDisabled: Boolean) {
    fun toggleDisabled() = toggleDisabled
    fun name() = name
}
