package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose

/**
 * A purpose's toggles: [consent] and [legitimateInterest] say which of the two it shows, and each is
 * disabled where the purpose lacks that legal basis.
 */
class PurposeToggle(
    private val purpose: TCFPurpose,
    private val consent: Boolean,
    private val legitimateInterest: Boolean = false,
) {
    fun consent() = consent
    fun legitimateInterest() = legitimateInterest
    /**
     * The disabled flags come from the purpose's legal bases, not from the consent or
     * legitimateInterest arguments.
     */
    fun consentDisabled() = !purpose.consent
    fun legitimateInterestDisabled() = !purpose.legitimateInterest
    fun name() = purpose.name
    fun description() = purpose.description
    fun id() = purpose.id
}
