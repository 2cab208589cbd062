package com.usercentrics.sdk

class AdTechProvider(val id: Int, private val name: String, private val toggleDisabled: Boolean) {
    fun c() = toggleDisabled
    fun e() = name
}
