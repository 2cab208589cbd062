package com.usercentrics.sdk.v2.translation.data

class LegalBasisLocalization(private val labels: LegalBasisLabels) {
    fun c() = labels
}

class LegalBasisLabels(private val controller: String, private val entryDetails: String, private val entryTitle: String) {
    fun b() = controller
    fun e() = entryDetails
    fun f() = entryTitle
}
