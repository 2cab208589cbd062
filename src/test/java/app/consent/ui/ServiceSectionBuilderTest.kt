/*
 * Checks ServiceSectionBuilder one section at a time against ServiceDetailData. Each build method
 * returns a titled TextSection, or the processors table, from one part of the service, or null
 * when that part is absent or blank. Link sections pass their URL to the first callback on click,
 * and the content section passes its CookiesDialogInfo to the second. The callbacks record into
 * the lists below, so each test can assert what a click delivered.
 */
package app.consent.ui

import com.usercentrics.sdk.models.settings.Cookie
import com.usercentrics.sdk.models.settings.CookieInfo
import com.usercentrics.sdk.models.settings.LegalTexts
import com.usercentrics.sdk.models.settings.ServiceDescription
import com.usercentrics.sdk.models.settings.ServiceDetailData
import com.usercentrics.sdk.models.settings.ServiceLinks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import sections.CookieItem
import sections.ProcessorsTable
import sections.TextSection
import settings.CookieLabels
import settings.CookiesDialogInfo
import settings.InternationalizationLabels
import settings.LinkLabels
import settings.SectionLabels
import settings.ServiceTrackingInfo
import settings.StorageInformationServiceContent
import settings.TechnicalLabels
import settings.TitledLabels

class ServiceSectionBuilderTest {
    private val opened = mutableListOf<String>()
    private val dialogs = mutableListOf<CookiesDialogInfo>()
    private val builder = ServiceSectionBuilder({ opened += it }, { dialogs += it })

    /**
     * Every label is distinct, so each assertion shows which label a section took its title and
     * text from.
     */
    private val labels = InternationalizationLabels(
        SectionLabels(
            LinkLabels("Controller", "Opt out", "Recipients", "Storage"),
            categories = TitledLabels("Categories", "Data collected"),
            purposes = TitledLabels("Purposes", "Why"),
            legitimateInterests = TitledLabels("Legitimate interests", "Based on"),
            otherPurposes = TitledLabels("Other purposes", "Also"),
            processors = TitledLabels("Processors"),
            technical = TechnicalLabels("Technical", "Legal", "Legal basis"),
            retention = "Retention",
            description = "Description",
            subtitle = "Subtitle",
            headline = "Headline",
        ),
        CookieLabels("Name", "Expiry"),
    )

    /**
     * Returns only the description text, or null when no section is built.
     */
    private fun description(purpose: String?, details: String?) =
        builder.buildDescriptionSection(ServiceDetailData(description = ServiceDescription(purpose, details)), labels)?.text

    @Test
    fun buildsEverySectionOfAFullService() {
        // The categories include a blank entry that must be dropped from the list.
        val service = ServiceDetailData(
            links = ServiceLinks("https://c", "https://o", "https://r", "https://s"),
            cookieInfo = CookieInfo(listOf(Cookie("a", "1d", "x.com"), Cookie("b", "2d", "y.com"))),
            texts = LegalTexts("tech", "legal"),
            description = ServiceDescription("purpose", "details"),
            categories = listOf("email", " "),
            purposes = listOf("ads"),
            retention = listOf("30 days"),
            legitimateInterests = listOf("security"),
            otherPurposes = listOf("stats"),
            subtitle = "sub",
            headline = "head",
        )
        val links = listOf(
            builder.buildControllerSection(service, labels),
            builder.buildOptOutSection(service, labels),
            builder.buildRecipientsSection(service, labels),
            builder.buildStorageSection(service, labels),
        ).map { it!! }
        assertEquals(listOf("Controller", "Opt out", "Recipients", "Storage"), links.map { it.title })
        // Each link is labelled with its own URL, which is also what the click hands over.
        links.forEach { it.link!!.onClick() }
        assertEquals(listOf("https://c", "https://o", "https://r", "https://s"), opened)
        assertEquals(links.map { it.link!!.label }, opened)

        // A TitledLabels gives both the title and the text, and the service's entries become the
        // list.
        assertEquals(TextSection("Categories", "Data collected", list = listOf("email")), builder.buildCategoriesSection(service, labels))
        assertEquals(TextSection("Purposes", "Why", list = listOf("ads")), builder.buildPurposesSection(service, labels))
        // Retention has only a plain title, so its section has no text.
        assertEquals(TextSection("Retention", list = listOf("30 days")), builder.buildRetentionSection(service, labels))
        assertEquals(TextSection("Legitimate interests", "Based on", list = listOf("security")), builder.buildLegitimateInterestSection(service, labels))
        assertEquals(TextSection("Other purposes", "Also", list = listOf("stats")), builder.buildOtherPurposesSection(service, labels))
        // Purpose and details join with a newline.
        assertEquals(TextSection("Description", "purpose\ndetails"), builder.buildDescriptionSection(service, labels))
        assertEquals(TextSection("Technical", "tech"), builder.buildTechnicalSection(service, labels))
        // The legal section takes its title and text from TechnicalLabels and lists the second
        // legal text, while the technical section shows the first.
        assertEquals(TextSection("Legal", "Legal basis", list = listOf("legal")), builder.buildLegalSection(service, labels))
        assertEquals(TextSection("Subtitle", "sub"), builder.buildSubtitleSection(service, labels))
        assertEquals(TextSection("Headline", "head"), builder.buildHeadlineSection(service, labels))
        // Each cookie becomes a row with its name, expiration and domain, under the two
        // CookieLabels columns.
        assertEquals(
            ProcessorsTable("Processors", listOf(CookieItem("a", "1d", "x.com"), CookieItem("b", "2d", "y.com")), "Name", "Expiry"),
            builder.buildProcessorsTable(service, labels),
        )
    }

    @Test
    fun absentAndBlankSourcesGiveNoSection() {
        // Blank, empty and null values in every field; the lone blank category leaves an empty
        // list, which also yields no section.
        val blank = ServiceDetailData(
            links = ServiceLinks(" ", "", null, "  "),
            cookieInfo = CookieInfo(emptyList()),
            texts = LegalTexts(" ", ""),
            description = ServiceDescription(" ", null),
            categories = listOf(" "),
            purposes = emptyList(),
            subtitle = " ",
        )
        // Runs the same checks for a default-built service and for the blank one.
        for (service in listOf(ServiceDetailData(), blank)) {
            val sections = listOf(
                builder.buildControllerSection(service, labels),
                builder.buildOptOutSection(service, labels),
                builder.buildRecipientsSection(service, labels),
                builder.buildStorageSection(service, labels),
                builder.buildCategoriesSection(service, labels),
                builder.buildPurposesSection(service, labels),
                builder.buildRetentionSection(service, labels),
                builder.buildLegitimateInterestSection(service, labels),
                builder.buildOtherPurposesSection(service, labels),
                builder.buildDescriptionSection(service, labels),
                builder.buildTechnicalSection(service, labels),
                builder.buildLegalSection(service, labels),
                builder.buildSubtitleSection(service, labels),
                builder.buildHeadlineSection(service, labels),
                builder.buildProcessorsTable(service, labels),
            )
            // All fifteen builders return null for both inputs.
            assertEquals(List(15) { null }, sections)
        }
    }

    @Test
    fun descriptionBreaksTheLineOnlyBetweenPurposeAndDetails() {
        // A blank details part adds no newline, a missing purpose leaves details alone, and an
        // empty purpose with no details builds no section.
        assertEquals("purpose", description("purpose", " "))
        assertEquals("details", description(null, "details"))
        assertNull(description("", null))
    }

    @Test
    fun contentSectionLinksTheCookiesDialogOnlyWhenGiven() {
        val info = CookiesDialogInfo("Cookies")
        val withDialog = builder.buildContentSection(
            ServiceTrackingInfo("Storage", StorageInformationServiceContent("text", info))
        ) as TextSection
        assertEquals("Storage" to "text", withDialog.title to withDialog.text)
        // The link's label comes from CookiesDialogInfo, and clicking hands that same object to
        // the dialog callback.
        assertEquals("Cookies", withDialog.link!!.label)
        withDialog.link!!.onClick()
        assertEquals(listOf(info), dialogs)

        val withoutDialog = builder.buildContentSection(
            ServiceTrackingInfo("Storage", StorageInformationServiceContent("text", null))
        ) as TextSection
        // Without dialog info the section has no link at all.
        assertEquals(TextSection("Storage", "text"), withoutDialog)
    }
}
