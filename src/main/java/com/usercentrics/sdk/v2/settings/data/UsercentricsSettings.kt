/*
 * Holds the consent settings the layer is built from: layer texts and switches, customization,
 * locale, version, legal-link labels and URLs, and partner ids. Every class here keeps its values
 * private and exposes each one through an accessor of the same name. The layer, customization,
 * privacyPolicyUrl and imprintUrl may each be null.
 */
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
    fun layer() = layer
    fun customization() = customization
    fun locale() = locale
    fun version() = version
    fun linkLabels() = linkLabels
    fun privacyPolicyUrl() = privacyPolicyUrl
    fun imprintUrl() = imprintUrl
    fun partnersLinkId() = partnersLinkId
    fun partnerIds() = partnerIds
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
    fun firstLayerTitle() = firstLayerTitle
    /**
     * Among the layer texts, only the first-layer description and the ad-tech title may be null.
     */
    fun firstLayerDescription() = firstLayerDescription
    fun acceptLabel() = acceptLabel
    fun denyLabel() = denyLabel
    fun saveLabel() = saveLabel
    fun nonTcfTabTitle() = nonTcfTabTitle
    fun tcfTabTitle() = tcfTabTitle
    fun featuresTitle() = featuresTitle
    fun stacksTitle() = stacksTitle
    fun categoriesTitle() = categoriesTitle
    fun servicesTitle() = servicesTitle
    fun purposesTitle() = purposesTitle
    fun adTechTitle() = adTechTitle
    fun typeLabel() = typeLabel
    fun consentLabel() = consentLabel
    fun legitimateInterestLabel() = legitimateInterestLabel
    /**
     * These three are plain flags. StackEntry reads showLegitimateInterest to decide whether a
     * stack's toggle offers legitimate interest.
     */
    fun hideDenyButton() = hideDenyButton
    fun hideToggles() = hideToggles
    fun showLegitimateInterest() = showLegitimateInterest
}

/**
 * Holds only a nullable logo URL, which is passed through unchanged.
 */
class Customization(private val logoUrl: String?) {
    fun logoUrl() = logoUrl
}

/**
 * Labels for the privacy-policy and imprint links. Either may be null, and LegalLink.create turns
 * a null label into an empty one.
 */
class LegalLinkLabels(private val privacyPolicy: String?, private val imprint: String?) {
    fun privacyPolicy() = privacyPolicy
    fun imprint() = imprint
}

/**
 * When services are grouped by category, each service's categorySlug is matched against this slug.
 * The label stays private behind its accessor.
 */
class UsercentricsCategory(val slug: String, private val label: String) {
    fun label() = label
}
