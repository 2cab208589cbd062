/*
 * Checks that ConsentLayerMapper turns settings, TCF data, categories, services and ad tech
 * providers into a LayerModel. The model holds a first layer with title, legal links and partners,
 * the action buttons, a Non-TCF layer of list sections and a TCF layer of tab sections. The
 * fixtures below hold one full input. settings() and map() take defaults that each test overrides
 * one at a time, so a failing test points at one input. The first test also feeds a mapped service
 * to ServiceSectionBuilder, tying the mapper's output to section rendering.
 */
package app.consent.mapper

import app.consent.ui.ServiceSectionBuilder
import com.usercentrics.sdk.AdTechProvider
import com.usercentrics.sdk.models.settings.Cookie
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack
import com.usercentrics.sdk.v2.settings.data.Customization
import com.usercentrics.sdk.v2.settings.data.LayerSettings
import com.usercentrics.sdk.v2.settings.data.LegalLinkLabels
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLabels
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import kf.LegalLinkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import qg.ButtonAction
import qg.ButtonColors
import qg.ConsentToggle
import qg.ControllerInfo
import qg.FirstLayerModel
import qg.ItemSection
import qg.LayerModel
import qg.ListSection
import qg.SectionList
import qg.Service
import qg.ServiceDetails
import qg.ServiceReference
import qg.TabList
import qg.ThemeCustomization
import qg.VendorDetails
import qg.VendorSection
import sections.TextSection
import settings.CookieLabels
import settings.InternationalizationLabels
import settings.LinkLabels
import settings.SectionLabels
import settings.TechnicalLabels
import settings.TitledLabels
import sg.ServiceLabels
import sg.TextLabels

class ConsentLayerMapperTest {
    /**
     * Purposes are given with id 2 before id 1; the expected order Store, Measure reverses the
     * given order.
     */
    private val fullTcf = TCFData(
        features = listOf(TCFFeature(1, "Feature", "f")),
        purposes = listOf(TCFPurpose(2, "Measure", "m", true, true), TCFPurpose(1, "Store", "s", true, false)),
        specialPurposes = listOf(TCFPurpose(9, "Security", "sec", false, true)),
        specialFeatures = listOf(TCFFeature(5, "Geo", "g")),
        stacks = listOf(TCFStack(1, "Stack", "stack text", listOf(1, 2))),
    )
    private val categories = listOf(UsercentricsCategory("marketing", "Marketing"), UsercentricsCategory("stats", "Statistics"))
    /**
     * s2 is hidden and s3 unchecked: the hidden one is left out of the TCF services section, and
     * hideToggles still marks the unchecked one selected.
     */
    private val services = listOf(
        Service("s1", "Ads", "marketing", isHidden = false, isChecked = true, ServiceDetails(false, listOf(Cookie("c", "1d", "x.com"))),
            optOutUrl = "https://o", privacyUrl = "https://p", dataPurposes = listOf("ads")),
        Service("s2", "Hidden", "stats", isHidden = true, isChecked = true, ServiceDetails(true)),
        Service("s3", "Mail", "marketing", isHidden = false, isChecked = false, ServiceDetails(true)),
    )

    /**
     * Each parameter switches one input the tests vary; the description carries surrounding spaces
     * so the trimming can be seen, and partners start unsorted.
     */
    private fun settings(
        hideDeny: Boolean = false,
        hideToggles: Boolean = false,
        partners: List<String> = listOf("b", "a"),
        privacyLabel: String? = "Privacy",
        imprintUrl: String? = "https://imprint",
    ) = UsercentricsSettings(
        LayerSettings(
            "Title", "  Desc ", "Accept", "Deny", "Save", "Non-TCF", "TCF", "Features", "Stacks", "Categories",
            "Services", "Purposes", "Ad tech", "Type", "Consent", "LI", hideDeny, hideToggles, true,
        ),
        Customization("logo.png"), "en", "3.1", LegalLinkLabels(privacyLabel, "Imprint"),
        "https://privacy", imprintUrl, "partners", partners,
    )

    /**
     * Builds the model from the fixtures; the "controller-1" id reappears in the ControllerInfo on
     * the default TCF entry.
     */
    private fun map(
        settings: UsercentricsSettings = settings(),
        tcf: TCFData = fullTcf,
        services: List<Service> = this.services,
        providers: List<AdTechProvider> = listOf(AdTechProvider(7, "Provider", true)),
    ): LayerModel = ConsentLayerMapper(
        settings, tcf, LegalBasisLocalization(LegalBasisLabels("Controller", "Entry details", "Entry")),
        ThemeCustomization(ButtonColors("green", "red", "grey")), categories, services,
        TextLabels(ServiceLabels("Storage", "Privacy", "Opt out", "Cookies")), "controller-1", providers,
    ).toLayerModel()

    /**
     * Builds an expected counted section title: the title and the parenthesised count, each
     * wrapped in the escape characters shown, the way TCF section titles are expected.
     */
    private fun counted(title: String, count: Int) = "\u202B$title\u202C \u202A($count)\u202C"

    /**
     * The TCF layer is the second layer and holds a TabList of sections.
     */
    private fun tcfSections(model: LayerModel) = (model.layers[1].content as TabList).sections

    @Test
    fun mapsSettingsIntoTheLayerModel() {
        val model = map()

        val first = model.firstLayer as FirstLayerModel
        // The description "  Desc " arrives trimmed.
        assertEquals(listOf("Title", "Desc", "logo.png"), listOf(first.title, first.description, first.logoUrl))
        assertEquals(listOf(LegalLinkType.PRIVACY_POLICY_LINK, LegalLinkType.IMPRINT_LINK), first.legalLinks.map { it.type })
        // Partners come out sorted, a before b, and the settings' "partners" string becomes the
        // section's own reference.
        assertEquals(VendorSection(listOf(ServiceReference("a"), ServiceReference("b")), ServiceReference("partners")), first.partners)

        assertEquals(mapOf("settingsVersion" to "3.1"), model.actions.request)
        assertEquals(listOf(ButtonAction.ACCEPT_ALL, ButtonAction.DENY_ALL), model.actions.primaryButtons.map { it.action })
        // The deny button takes the second of the theme's button colors.
        assertEquals(listOf("red"), model.actions.primaryButtons.drop(1).map { it.style })
        assertEquals(listOf("Save"), model.actions.secondaryButtons.map { it.label })

        assertEquals(listOf("Non-TCF", "TCF"), model.layers.map { it.title })
        // The Non-TCF layer holds purposes, features and the custom categories in that order;
        // special features join the purposes and special purposes join the features.
        val (purposes, features, custom) = (model.layers[0].content as ListSection).sections
        assertEquals(listOf("Store", "Measure", "Geo"), purposes.items.map { it.title })
        // Measure, now second, gets only a legitimate interest toggle, labelled "LI" from the
        // layer settings.
        assertEquals(listOf(ConsentToggle("legitimateInterest", "LI", false, false)), purposes.items[1].toggles)
        assertEquals(listOf("Feature", "Security"), features.items.map { it.title })
        // Statistics is listed even though its only service is hidden.
        assertEquals(listOf("Marketing", "Statistics"), custom.items.map { it.title })
        assertEquals(ConsentToggle("consent", null, false, false), custom.items[0].toggle)
        assertEquals(listOf("Ads", "Mail"), custom.items[0].group!!.services.map { it.headline() })

        // Stacks, visible services and ad tech, in that order; the hidden s2 leaves two services
        // in the count.
        val (stacks, visible, adTech) = tcfSections(model)
        assertEquals(counted("Stacks", 1), stacks.title)
        assertEquals(listOf("consent", "legitimateInterest"), stacks.items[0].toggles!!.map { it.type })
        assertEquals(counted("Services", 2), visible.title)
        assertEquals(listOf("s1", "s3"), visible.items.map { it.id })
        assertEquals(ConsentToggle("consent", null, true, false), visible.items[0].toggle)
        // Provider 7 gets the id ad-tech-7. The empty id is the default entry added to the last
        // TCF section, which alone carries the controller info built from the legal basis labels
        // and the controller id.
        assertEquals(listOf("ad-tech-7", ""), adTech.items.map { it.id })
        assertEquals(VendorDetails("", "Entry details", ""), adTech.items[1].content)
        assertEquals(ControllerInfo("Controller", "controller-1"), adTech.controllerInfo)
        assertNull(visible.controllerInfo)

        // A mapped service renders through the section builder.
        val opened = mutableListOf<String>()
        // The first callback receives URLs to open; the second, for cookie dialogs, does nothing
        // here.
        val builder = ServiceSectionBuilder({ opened += it }, {})
        val ads = (visible.items[0].content as ItemSection).service
        val labels = InternationalizationLabels(
            SectionLabels(LinkLabels("", "Opt out", "", ""), TitledLabels(""), TitledLabels("Purposes"), TitledLabels(""),
                TitledLabels(""), TitledLabels("Processors"), TechnicalLabels("", "", ""), "", "", "", "Name"),
            CookieLabels("Name", "Expiry"),
        )
        // The service name becomes the headline text under the headline label.
        assertEquals(TextSection("Name", "Ads"), builder.buildHeadlineSection(ads, labels))
        assertEquals(listOf("ads"), builder.buildPurposesSection(ads, labels)!!.list)
        assertEquals("c", builder.buildProcessorsTable(ads, labels)!!.cookies.single().name)
        // Clicking the opt-out link hands the service's optOutUrl to the open callback.
        builder.buildOptOutSection(ads, labels)!!.link!!.onClick()
        assertEquals(listOf("https://o"), opened)
        val content = builder.buildContentSection(ads.trackingInfo!!) as TextSection
        // The expected section borrows the actual link because a click handler cannot match by
        // equality; the link is checked separately by its label. The text joins the privacy and
        // opt-out URLs, each after its ServiceLabels label, with a newline.
        assertEquals(TextSection("Storage", "Privacy: https://p\nOpt out: https://o").copy(link = content.link), content)
        assertEquals("Cookies", content.link!!.label)
    }

    @Test
    fun hiddenTogglesDropTheSaveButtonAndSelectTheServices() {
        // Hiding toggles removes the Save button and every toggle, and marks all grouped services
        // selected, including the unchecked s3.
        val model = map(settings(hideToggles = true))
        assertEquals(emptyList<Any>(), model.actions.secondaryButtons)
        val custom = (model.layers[0].content as ListSection).sections[2]
        assertNull(custom.items[0].toggle)
        assertTrue(custom.items.flatMap { it.group!!.services }.all { it.isSelected })
        val (stacks, visible, adTech) = tcfSections(model)
        assertNull(stacks.items[0].toggles)
        assertNull(visible.items[0].toggle)
        assertNull(adTech.items[0].toggle)
    }

    @Test
    fun hiddenDenyButtonLeavesOnlyAccept() {
        assertEquals(listOf(ButtonAction.ACCEPT_ALL), map(settings(hideDeny = true)).actions.primaryButtons.map { it.action })
    }

    @Test
    fun defaultEntryGoesOnTheLastPresentTcfSection() {
        // With no services or providers only the stacks section remains, so the default entry and
        // the controller info move onto it after stack 1.
        val stacksOnly = tcfSections(map(services = emptyList(), providers = emptyList()))
        assertEquals(listOf("1", ""), stacksOnly.single().items.map { it.id })
        assertEquals(ControllerInfo("Controller", "controller-1"), stacksOnly.single().controllerInfo)

        // With every TCF list empty as well, no section exists to carry the default entry, and the
        // Non-TCF layer drops the category section even though categories are given.
        val none = map(tcf = TCFData(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
            services = emptyList(), providers = emptyList())
        assertEquals(emptyList<SectionList>(), tcfSections(none))
        assertEquals(emptyList<SectionList>(), (none.layers[0].content as ListSection).sections)
    }

    @Test
    fun partnerIdsAreValidatedAndSorted() {
        // An id with a space and an empty id are dropped; the duplicate b is kept and the rest are
        // sorted.
        val partners = (map(settings(partners = listOf("b", "bad id", "a", "b", ""))).firstLayer as FirstLayerModel).partners
        assertEquals(listOf("a", "b", "b"), partners!!.references.map { it.id })
        // When no id survives, partners is null rather than an empty section.
        assertNull((map(settings(partners = listOf("bad id", ""))).firstLayer as FirstLayerModel).partners)
    }

    @Test
    fun legalLinksWithAMissingLabelOrUrlAreDropped() {
        // A null privacy label drops that link; a blank imprint URL drops the imprint link too,
        // leaving none.
        val links = (map(settings(privacyLabel = null)).firstLayer as FirstLayerModel).legalLinks
        assertEquals(listOf("Imprint" to "https://imprint"), links.map { it.label to it.url })
        assertEquals(emptyList<Any>(), (map(settings(privacyLabel = null, imprintUrl = " ")).firstLayer as FirstLayerModel).legalLinks)
    }
}
