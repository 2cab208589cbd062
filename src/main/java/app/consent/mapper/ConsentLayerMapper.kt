/*
 * Turns consent settings, TCF data, categories, services and ad-tech providers into one LayerModel
 * that holds a first layer, an action-button layer and two tabs. toLayerModel is the entry point:
 * it calls buildFirstLayer, buildActionButtons and buildLayers, and each of these calls the
 * smaller section builders below. Every builder reads only the constructor fields and the two
 * flags cached at construction, and returns new objects. A section builder returns null or an
 * empty list when it has nothing to show, and the tab builders drop those sections. The single
 * showConsentToggle flag controls, across all sections, whether toggles and the save button are
 * built.
 */
package app.consent.mapper

import com.usercentrics.sdk.AdTechProvider
import com.usercentrics.sdk.models.settings.PurposeToggle
import com.usercentrics.sdk.models.settings.SectionItem
import com.usercentrics.sdk.models.settings.ServiceDetailData
import com.usercentrics.sdk.models.settings.ServicesIdStrategy
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

import ak.ServiceIdValidator
import ji.ActionButtons
import ji.BaseMapper
import ji.ConsentRequestBuilder
import kf.TcfDataMapper
import kf.LegalLinkType
import kj.TextAlignment
import ni.ServiceInfoParams
import ni.ServiceInfoResolver
import qg.ActionsLayer
import qg.ButtonConfig
import qg.ButtonAction
import qg.ConsentDataRequest
import qg.ConsentToggle
import qg.ControllerInfo
import qg.FirstLayer
import qg.FirstLayerModel
import qg.ItemSection
import qg.LayerModel
import qg.LayerTab
import qg.LegalLink
import qg.ListSection
import qg.SectionList
import qg.Service
import qg.ServiceListGroup
import qg.ServiceReference
import qg.ServiceTrackingInfo
import qg.TabList
import qg.ThemeCustomization
import qg.TimestampInfo
import qg.VendorDataPair
import qg.VendorDetails
import qg.VendorSection
import sg.TextLabels
import yf.CollectionUtils

/**
 * Holds all inputs as read-only constructor fields and also passes settings to the BaseMapper
 * superclass. Most builders dereference settings.layer() with !!, so a null layer throws as soon
 * as the instance is constructed.
 */
class ConsentLayerMapper(
    private val settings: UsercentricsSettings,
    private val tcfData: TCFData,
    private val translations: LegalBasisLocalization,
    private val customization: ThemeCustomization,
    private val categories: List<UsercentricsCategory>,
    private val services: List<Service>,
    private val labels: TextLabels,
    private val controllerId: String,
    private val adTechProviders: List<AdTechProvider>,
) : BaseMapper(settings) {

    /**
     * Consent toggles and the save button are shown only when settings.layer()!!.hideToggles() is
     * false. Every toggle branch below reads this one cached value. The !! throws when
     * settings.layer() is null, so the mapper cannot be built from such settings.
     */
    private val showConsentToggle: Boolean = !settings.layer()!!.hideToggles()
    /**
     * Evaluated once at construction, and it also throws when settings.layer() is null. Only
     * buildPurposeEntries reads it, passing it on to each PurposeToggle it creates.
     */
    private val showLegitimateInterestToggle: Boolean = settings.layer()!!.showLegitimateInterest()

    /**
     * Nothing is cached, so every call rebuilds the whole model. Kotlin evaluates the arguments in
     * source order: first layer, then actions, then tabs.
     */
    fun toLayerModel(): LayerModel =
        LayerModel(
            firstLayer = buildFirstLayer(),
            actions = buildActionButtons(),
            layers = buildLayers(),
        )

    /**
     * The description is trimmed, and a null description becomes an empty string. Alignment is
     * fixed to LEFT. The logo URL is null when settings.customization() is null. The two trailing
     * slots are always passed as null.
     */
    private fun buildFirstLayer(): FirstLayer {
        val partners = buildPartnersSection()

        return FirstLayerModel(
            settings.layer()!!.firstLayerTitle(),
            settings.layer()!!.firstLayerDescription()?.trim() ?: "",
            buildLegalLinks(),
            TextAlignment.LEFT,
            settings.customization()?.logoUrl(),
            partners,
            null,
            null,
        )
    }

    /**
     * Partner ids go through filterAndSortIds before they are shown. When CollectionUtils.hasItems
     * rejects the result, the first layer gets no partners section. Otherwise the section pairs
     * the partner references with a ServiceReference built from settings.partnersLinkId().
     */
    private fun buildPartnersSection(): VendorSection? {
        val partners = filterAndSortIds(settings.partnerIds())
        if (!CollectionUtils.hasItems(partners)) {
            return null
        }
        val link = ServiceReference(settings.partnersLinkId())
        return VendorSection(partners, link)
    }

    /**
     * Builds the privacy-policy link first and the imprint link second, then drops any link whose
     * isEmpty is true. The result therefore holds zero, one or two links, and their order is kept.
     */
    private fun buildLegalLinks(): List<LegalLink> =
        listOf(
            LegalLink.create(
                settings.linkLabels().privacyPolicy(),
                settings.privacyPolicyUrl(),
                LegalLinkType.PRIVACY_POLICY_LINK,
            ),
            LegalLink.create(
                settings.linkLabels().imprint(),
                settings.imprintUrl(),
                LegalLinkType.IMPRINT_LINK,
            ),
        ).filterNot { it.isEmpty }

    /**
     * ActionButtons receives accept, deny and save in that order. It splits them into primary and
     * secondary groups, and the ActionsLayer copies those groups. The consent request sent with
     * the buttons is built only from settings.version().
     */
    private fun buildActionButtons(): ActionsLayer {
        val acceptButton = ButtonConfig(
            label = settings.layer()!!.acceptLabel(),
            action = ButtonAction.ACCEPT_ALL,
            style = customization.buttonColors.accept,
        )

        // The deny-all button is left out when settings.layer()!!.hideDenyButton() is true. The accept
        // button is always present.
        val denyAllButton = if (settings.layer()!!.hideDenyButton()) {
            null
        } else {
            ButtonConfig(
                label = settings.layer()!!.denyLabel(),
                action = ButtonAction.DENY_ALL,
                style = customization.buttonColors.deny,
            )
        }

        // Uses the same flag that decides whether consent toggles exist. The save button therefore
        // appears exactly when there are toggles to save.
        val saveButton = if (showConsentToggle) {
            ButtonConfig(
                label = settings.layer()!!.saveLabel(),
                action = ButtonAction.SAVE_SETTINGS,
                style = customization.buttonColors.save,
            )
        } else {
            null
        }

        val actions = ActionButtons(
            acceptButton,
            denyAllButton,
            saveButton,
        )

        val consentRequest = ConsentRequestBuilder.build(
            ConsentDataRequest(settings.version())
        )

        return ActionsLayer(
            consentRequest,
            primaryButtons = actions.primaryButtons,
            secondaryButtons = actions.secondaryButtons,
        )
    }

    /**
     * The order is fixed: the non-TCF tab comes first and the TCF tab second.
     */
    private fun buildLayers(): List<LayerTab> {
        return listOf(
            buildNonTcfTab(),
            buildTcfTab()
        )
    }

    /**
     * Sections are added in a fixed order (stacks, services, ad tech), and any builder that
     * returned null is skipped. The local services value shadows the constructor field inside this
     * method.
     */
    private fun buildTcfTab(): LayerTab {
        val stacks = buildStacksLayer()
        val services = buildServiceLayer()
        val adTechSection = buildAdTechSection()

        val layers = mutableListOf<SectionList>()
        stacks?.let { layers.add(it) }
        services?.let { layers.add(it) }
        adTechSection?.let { layers.add(it) }

        // The last section also gets the default entry and the controller info.
        val lastLayer = layers.lastOrNull()
        // When all three builders return null, the tab holds an empty TabList with no default
        // entry and no controller info.
        if (lastLayer != null) {
             val newItems = lastLayer.items.toMutableList()
             newItems.add(buildDefaultAdTechEntry())
             // SectionList is copied rather than changed in place. The copy replaces the last list
             // element. For example, with only the stacks and services sections present, the
             // services section becomes the last one and gets the extra entry at the end of its
             // items.
             val updatedLastLayer = lastLayer.copy(
                items = newItems,
                 controllerInfo = buildControllerInfo()
             )
             layers[layers.size - 1] = updatedLastLayer
        }

        return LayerTab(
            title = settings.layer()!!.tcfTabTitle(),
            content = TabList(layers),
        )
    }

    /**
     * Builds one item per provider. Its id comes from ServicesIdStrategy.id, its description is an
     * empty string, and its detail is built from the provider. The optional toggle always starts
     * unchecked, and it is disabled when provider.toggleDisabled() is true.
     */
    private fun buildAdTechSection(): SectionList? {
        if (adTechProviders.isEmpty()) return null

        val entries = adTechProviders.map { provider ->
            val serviceId = ServicesIdStrategy.id(provider)
            val serviceName = provider.name()
            val detailData = ServiceDetailData(provider)
            val detail = ItemSection(detailData)

            SectionItem(
                serviceId,
                serviceName,
                "",
                if (showConsentToggle) {
                    ConsentToggle(
                        "consent",
                        isChecked = false,
                        isDisabled = provider.toggleDisabled(),
                    )
                } else {
                    null
                },
                detail,
            )
        }

        // Unlike the other titles, this one uses safe calls, so it is null when layer() or
        // adTechTitle() is null. The count equals the number of providers, for example 3 providers
        // give a title ending in (3).
        return SectionList(
            title = settings.layer()?.adTechTitle()?.let { formatCountedTitle(it, entries.size.toString()) },
            items = entries
        )
    }

    private fun buildPurposeLayer(): SectionList? {
        val purposes = buildPurposeEntries()
        val specialFeatures = buildSpecialFeatureEntries()
        // The section is omitted only when both lists are empty. Otherwise purpose entries come
        // first, then special-feature entries.
        if (purposes.isEmpty() && specialFeatures.isEmpty()) return null

        return SectionList(
            title = settings.layer()!!.purposesTitle(),
            items = purposes + specialFeatures,
        )
    }

    private fun buildFeatureLayer(): SectionList? {
        val features = buildFeatureEntries()
        val customPurposes = buildCustomPurposeEntries()
        // Here the second list comes from buildCustomPurposeEntries. That function returns an
        // empty list when tcfData.specialPurposes() is empty.
        if (features.isEmpty() && customPurposes.isEmpty()) return null

        return SectionList(
            title = settings.layer()!!.featuresTitle(),
            items = features + customPurposes,
        )
    }

    /**
     * Builds one item per entry in tcfData.features(), each labelled with the layer's typeLabel.
     * No toggles are attached.
     */
    private fun buildFeatureEntries(): List<SectionItem> =
        tcfData.features().map { feature ->
            SectionItem(
                feature,
                settings.layer()!!.typeLabel(),
            )
        }

    /**
     * Works the same as buildFeatureEntries, but over tcfData.specialFeatures().
     */
    private fun buildSpecialFeatureEntries(): List<SectionItem> =
        tcfData.specialFeatures().map { feature ->
            SectionItem(
                feature,
                settings.layer()!!.typeLabel(),
            )
        }

    private fun buildStacksLayer(): SectionList? {
        // The check is on tcfData.stacks(), but the entries themselves come from
        // TcfDataMapper.stacks(tcfData).
        if (tcfData.stacks().isEmpty()) return null

        // Each stack is wrapped in a StackEntry together with settings and labels. The entry's
        // toggle becomes the item itself, and its serviceDetail becomes the detail. Per-purpose
        // toggles are added only while showConsentToggle is true.
        val entries = TcfDataMapper.stacks(tcfData).map { stack ->
            StackEntry(stack, settings, labels)
        }.map { entry ->
            SectionItem(
                entry.toggle,
                ItemSection(entry.serviceDetail),
                if (showConsentToggle) buildPurposeToggles(entry.toggle) else null
            )
        }

        return SectionList(
            title = formatCountedTitle(settings.layer()!!.stacksTitle(), entries.size.toString()),
            items = entries
        )
    }

    private fun buildPurposeEntries(): List<SectionItem> {
        // Nothing is produced when tcfData.purposes() is empty, whatever TcfDataMapper.purposes would
        // return.
        if (tcfData.purposes().isEmpty()) return emptyList()

        // Each purpose first becomes a PurposeToggle with false as its second argument and the
        // legitimate-interest flag as its third. The item's detail pairs VendorDetails (type
        // label, name, description) with TimestampInfo (TCF tab title, purpose id as a string).
        return TcfDataMapper.purposes(tcfData).map { purpose ->
            PurposeToggle(
                purpose,
                false,
                showLegitimateInterestToggle,
            )
        }.map { toggle ->
            SectionItem(
                toggle,
                VendorDataPair(
                    VendorDetails(settings.layer()!!.typeLabel(), toggle.name(), toggle.description()),
                    TimestampInfo(
                        settings.layer()!!.tcfTabTitle(),
                        toggle.id().toString()
                    )
                ),
                if (showConsentToggle) buildPurposeToggles(toggle) else null
            )
        }
    }

    /**
     * Sections are added in a fixed order (purposes, features, custom categories), and null ones
     * are dropped. Unlike the TCF tab, this tab gets no default entry and no controller info, and
     * its content is wrapped in a ListSection rather than a TabList.
     */
    private fun buildNonTcfTab(): LayerTab {
        val purposeLayer = buildPurposeLayer()
        val featureLayer = buildFeatureLayer()
        val customLayer = buildCustomLayer()

        val layers = mutableListOf<SectionList>()
        purposeLayer?.let { layers.add(it) }
        featureLayer?.let { layers.add(it) }
        customLayer?.let { layers.add(it) }

        return LayerTab(
            title = settings.layer()!!.nonTcfTabTitle(),
            content = ListSection(layers),
        )
    }

    private fun buildCustomPurposeEntries(): List<SectionItem> {
        if (tcfData.specialPurposes().isEmpty()) return emptyList()

        // showConsentToggle goes into each PurposeToggle, but the item's toggle slot is always
        // null. These entries therefore never carry toggles, even when buildPurposeEntries would.
        return TcfDataMapper.customPurposes(tcfData).map { purpose ->
            PurposeToggle(
                purpose,
                showConsentToggle,
            )
        }.map { toggle ->
            SectionItem(
                toggle,
                VendorDetails(settings.layer()!!.typeLabel(), toggle.name(), toggle.description()),
                null,
            )
        }
    }

    /**
     * Returns null when there are no category entries, so buildNonTcfTab leaves the custom section
     * out.
     */
    private fun buildCustomLayer(): SectionList? {
        val entries = buildCustomCategoryEntries()
        if (entries.isEmpty()) return null

        return SectionList(
            title = settings.layer()!!.categoriesTitle(),
            items = entries
        )
    }

    private fun buildCustomCategoryEntries(): List<SectionItem> {
        if (categories.isEmpty()) return emptyList()
        // Services are grouped per category by TcfDataMapper.groupByCategory. The category label
        // is always the last argument of each item.
        return TcfDataMapper.groupByCategory(categories, services)
            .map { entry ->
                if (showConsentToggle) {
                 SectionItem(
                    entry,
                    ServiceListGroup(
                        entry.services.map { service ->
                            ServiceDetailData(
                                service,
                                locale = settings.locale(),
                                cookieInfo = cookieInfo(service.details),
                            )
                        }
                    ),
                    entry.category.label(),
                 )
                } else {
                 // When toggles are hidden, the second slot is null and the service group moves to
                 // the third slot. Each service detail is also marked isSelected = true, which the
                 // branch with toggles does not do.
                 SectionItem(
                    entry,
                    null,
                    ServiceListGroup(
                     entry.services.map { service ->
                         ServiceDetailData(
                             service,
                             isSelected = true,
                             locale = settings.locale(),
                             cookieInfo = cookieInfo(service.details),
                         )
                     }
                    ),
                    entry.category.label(),
                 )
                }
            }
    }

    /**
     * Hidden services are filtered out after the emptiness check. A list made only of hidden
     * services therefore still yields a section with no items and a title ending in (0).
     */
    private fun buildServiceLayer(): SectionList? {
        if (services.isEmpty()) return null

        val entries = services.filter { !it.isHidden }.map { service ->
            SectionItem(
                service,
                if (showConsentToggle) {
                    // The toggle starts checked according to service.isChecked, and it is disabled
                    // when the service's details have optOut set.
                    ConsentToggle(
                        "consent",
                        isChecked = service.isChecked,
                        isDisabled = service.details.optOut,
                    )
                } else {
                    null
                },
                ItemSection(
                    ServiceDetailData(
                        service,
                        buildServiceTrackingInfo(service),
                        locale = settings.locale(),
                        cookieInfo = cookieInfo(service.details),
                    )
                ),
            )
        }

        return SectionList(
            title = formatCountedTitle(settings.layer()!!.servicesTitle(), entries.size.toString()),
            items = entries,
        )
    }

    /**
     * Returns zero, one or two toggles: consent when consent() is true, legitimate interest when
     * legitimateInterest() is true, in that order. Both start unchecked, and their disabled flags
     * come from consentDisabled() and legitimateInterestDisabled().
     */
    private fun buildPurposeToggles(toggle: PurposeToggle): List<ConsentToggle> {
        val result = mutableListOf<ConsentToggle>()
        if (toggle.consent()) {
            result.add(ConsentToggle(
                "consent",
                settings.layer()!!.consentLabel(),
                false,
                toggle.consentDisabled(),
            ))
        }
        if (toggle.legitimateInterest()) {
            result.add(ConsentToggle(
                "legitimateInterest",
                settings.layer()!!.legitimateInterestLabel(),
                false,
                toggle.legitimateInterestDisabled(),
            ))
        }
        return result
    }

    /**
     * Returns null unless the service has an opt-out URL or a privacy URL. Otherwise
     * ServiceInfoResolver combines both URLs, the data purposes, the data collected and
     * labels.serviceLabels, with the remaining arguments fixed as shown.
     */
    private fun buildServiceTrackingInfo(service: Service): ServiceTrackingInfo? {
        return if (service.optOutUrl != null || service.privacyUrl != null) {
            ServiceInfoResolver(
                ServiceInfoParams(
                    service.privacyUrl,
                    service.optOutUrl,
                    service.dataPurposes,
                    service.dataCollected,
                    null,
                    null,
                    labels.serviceLabels,
                ),
                true
            ).resolve()
        } else null
    }

    /**
     * Has an empty id and empty outer strings in its VendorDetails. Its title and details come
     * from the translation labels. Only buildTcfTab adds this entry, at the end of the last TCF
     * section.
     */
    private fun buildDefaultAdTechEntry(): SectionItem =
        SectionItem(
            "",
            translations.labels().entryTitle(),
            null,
            null,
            VendorDetails("", translations.labels().entryDetails(), ""),
            null,
            null,
        )

    /**
     * Pairs the translated controller label with the controllerId given to the constructor.
     */
    private fun buildControllerInfo(): ControllerInfo =
        ControllerInfo(translations.labels().controller(), controllerId)

    // Title is embedded right-to-left, the count left-to-right.
    private fun formatCountedTitle(title: String, count: String): String {
        // For example, title Services and count 4 give U+202B, Services, U+202C, a space, then
        // U+202A, (4), U+202C. Each embedding is closed by its own U+202C.
        return "\u202B$title\u202C \u202A($count)\u202C"
    }

    /**
     * Ids that fail ServiceIdValidator.isValid become null and are removed. The remaining ids are
     * sorted by their natural string order, and duplicates are kept. For example, b, a and an
     * invalid id give references a, b.
     */
    private fun filterAndSortIds(ids: List<String>): List<ServiceReference> =
        ids.map { id ->
            if (ServiceIdValidator.isValid(id)) ServiceReference(id) else null
        }.filterNotNull().sortedWith(compareBy { it.id })

}
