/*
 * Wraps the legal-basis labels, which are texts for the controller, the entry details and the
 * entry title, each behind an accessor.
 */
package com.usercentrics.sdk.v2.translation.data

class LegalBasisLocalization(private val labels: LegalBasisLabels) {
    fun labels() = labels
}

class LegalBasisLabels(private val controller: String, private val entryDetails: String, private val entryTitle: String) {
    fun controller() = controller
    fun entryDetails() = entryDetails
    fun entryTitle() = entryTitle
}
