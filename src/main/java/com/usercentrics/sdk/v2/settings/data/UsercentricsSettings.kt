package com.usercentrics.sdk.v2.settings.data

/** The consent settings that the consent layer is built from. */
class UsercentricsSettings(
    private val layer: LayerSettings?,
    private val customization: Customization?,
    private val locale: String,
    private val version: String,
    private val linkLabels: LegalLinkLabels,
    private val privacyPolicyUrl: String?,
    private val imprintUrl: String?,
    private val partnersLinkId: String,
    private val partnerIds: List<String>,
) {
    fun G() = layer
    fun l() = customization
    fun n() = locale
    fun p() = version
    fun w() = linkLabels
    fun z() = privacyPolicyUrl
    fun u() = imprintUrl
    fun x() = partnersLinkId
    fun y() = partnerIds
}

/** The texts and switches of the consent layer. */
class LayerSettings(
    private val firstLayerTitle: String,
    private val firstLayerDescription: String?,
    private val acceptLabel: String,
    private val denyLabel: String,
    private val saveLabel: String,
    private val nonTcfTabTitle: String,
    private val tcfTabTitle: String,
    private val featuresTitle: String,
    private val stacksTitle: String,
    private val categoriesTitle: String,
    private val servicesTitle: String,
    private val purposesTitle: String,
    private val adTechTitle: String?,
    private val typeLabel: String,
    private val consentLabel: String,
    private val legitimateInterestLabel: String,
    private val hideDenyButton: Boolean,
    private val hideToggles: Boolean,
    private val showLegitimateInterest: Boolean,
) {
    fun S() = firstLayerTitle
    fun P() = firstLayerDescription
    fun e() = acceptLabel
    fun f() = denyLabel
    fun g() = saveLabel
    fun X() = nonTcfTabTitle
    fun Y() = tcfTabTitle
    fun A() = featuresTitle
    fun B() = stacksTitle
    fun C() = categoriesTitle
    fun D() = servicesTitle
    fun E() = purposesTitle
    fun d() = adTechTitle
    fun o() = typeLabel
    fun Z() = consentLabel
    fun a0() = legitimateInterestLabel
    fun Q() = hideDenyButton
    fun R() = hideToggles
    fun y() = showLegitimateInterest
}

class Customization(private val logoUrl: String?) {
    fun f() = logoUrl
}

class LegalLinkLabels(private val privacyPolicy: String?, private val imprint: String?) {
    fun b0() = privacyPolicy
    fun I() = imprint
}

class UsercentricsCategory(val slug: String, private val label: String) {
    fun b() = label
}
