/*
 * Models what a service's detail view holds, with one value class for each part: links, cookies,
 * legal texts and a description. Each class keeps its data private behind accessors of the same
 * name. The exceptions are trackingInfo, isSelected and locale on ServiceDetailData, which are
 * public properties. Two secondary constructors build the detail from an ad-tech provider or from
 * a service; each fills only some parts and leaves the rest at their defaults.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.AdTechProvider
import qg.Service
import settings.ServiceTrackingInfo

/** What a service's details show: its links, cookies, texts and lists. */
class ServiceDetailData(
    private val links: ServiceLinks? = null,
    private val cookieInfo: CookieInfo? = null,
    private val texts: LegalTexts? = null,
    private val description: ServiceDescription? = null,
    private val categories: List<String>? = null,
    private val purposes: List<String>? = null,
    private val retention: List<String>? = null,
    private val legitimateInterests: List<String>? = null,
    private val otherPurposes: List<String>? = null,
    private val subtitle: String = "",
    private val headline: String = "",
    val trackingInfo: ServiceTrackingInfo? = null,
    val isSelected: Boolean = false,
    val locale: String = "",
) {
    /**
     * Carries only the provider's name as the headline. Every other part keeps its default of
     * null, empty or false.
     */
    constructor(provider: AdTechProvider) : this(headline = provider.name())

    /**
     * Takes the opt-out URL and name from the service, the categories from dataCollected and the
     * purposes from dataPurposes. Of ServiceLinks, only the opt-out link is set. Texts,
     * description, retention, legitimate interests and other purposes stay null. Unlike the other
     * parameters, locale has no default here, so every caller must supply it.
     */
    constructor(
        service: Service,
        trackingInfo: ServiceTrackingInfo? = null,
        isSelected: Boolean = false,
        locale: String,
        cookieInfo: CookieInfo?,
    ) : this(
        links = ServiceLinks(optOutUrl = service.optOutUrl),
        cookieInfo = cookieInfo,
        categories = service.dataCollected,
        purposes = service.dataPurposes,
        headline = service.name,
        trackingInfo = trackingInfo,
        isSelected = isSelected,
        locale = locale,
    )

    fun links() = links
    fun cookieInfo() = cookieInfo
    fun texts() = texts
    fun description() = description
    fun categories() = categories
    fun purposes() = purposes
    fun retention() = retention
    fun legitimateInterests() = legitimateInterests
    fun otherPurposes() = otherPurposes
    fun subtitle() = subtitle
    fun headline() = headline
}

class ServiceLinks(
    private val controllerUrl: String? = null,
    private val optOutUrl: String? = null,
    private val recipientsUrl: String? = null,
    private val storageUrl: String? = null,
) {
    fun controllerUrl() = controllerUrl
    fun optOutUrl() = optOutUrl
    fun recipientsUrl() = recipientsUrl
    fun storageUrl() = storageUrl
}

class CookieInfo(private val cookies: List<Cookie>) {
    fun cookies() = cookies
}

class Cookie(private val name: String, private val expiration: String, private val domain: String) {
    fun name() = name
    fun expiration() = expiration
    fun domain() = domain
}

class LegalTexts(private val technicalText: String?, private val legalText: String?) {
    fun technicalText() = technicalText
    fun legalText() = legalText
}

class ServiceDescription(private val purpose: String?, private val details: String?) {
    fun purpose() = purpose
    fun details() = details
}
