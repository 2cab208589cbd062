/*
 * Holds the localized labels that detail sections take their titles and texts from, grouped by
 * section, plus the cookie table headings and the tracking-info content. Every class hands out its
 * constructor values through same-named getter functions and never changes them. The
 * ServiceSectionBuilder tests show how they are used: TitledLabels give a section both title and
 * text, TechnicalLabels title both the technical and the legal section, and a null
 * CookiesDialogInfo leaves the storage content without a cookies link.
 */
package settings

/** The labels of a service's detail sections. */
class InternationalizationLabels(private val sections: SectionLabels, private val cookieLabels: CookieLabels) {
    fun sections() = sections
    fun cookieLabels() = cookieLabels
}

/**
 * The four plain strings at the end are section titles only; the text or list of those sections
 * comes from the service itself.
 */
class SectionLabels(
    private val links: LinkLabels,
    private val categories: TitledLabels,
    private val purposes: TitledLabels,
    private val legitimateInterests: TitledLabels,
    private val otherPurposes: TitledLabels,
    private val processors: TitledLabels,
    private val technical: TechnicalLabels,
    private val retention: String,
    private val description: String,
    private val subtitle: String,
    private val headline: String,
) {
    fun links() = links
    fun categories() = categories
    fun purposes() = purposes
    fun legitimateInterests() = legitimateInterests
    fun otherPurposes() = otherPurposes
    fun processors() = processors
    fun technical() = technical
    fun retention() = retention
    fun description() = description
    fun subtitle() = subtitle
    fun headline() = headline
}

class LinkLabels(
    private val controller: String,
    private val optOut: String,
    private val recipients: String,
    private val storage: String,
) {
    fun controller() = controller
    fun optOut() = optOut
    fun recipients() = recipients
    fun storage() = storage
}

/**
 * description defaults to empty for sections that need only a title, such as the processors table
 * in the tests.
 */
class TitledLabels(private val title: String, private val description: String = "") {
    fun title() = title
    fun description() = description
}

class TechnicalLabels(private val title: String, private val legalTitle: String, private val legalDescription: String) {
    fun title() = title
    fun legalTitle() = legalTitle
    fun legalDescription() = legalDescription
}

class CookieLabels(private val firstColumnLabel: String, private val secondColumnLabel: String) {
    fun firstColumnLabel() = firstColumnLabel
    fun secondColumnLabel() = secondColumnLabel
}

class CookiesDialogInfo(private val label: String) {
    fun label() = label
}

/** A service's tracking info: a title over its content. */
class ServiceTrackingInfo(private val title: String, private val content: Any) {
    fun title() = title
    fun content() = content
}

class StorageInformationServiceContent(private val paragraph: String, private val cookiesDialogInfo: CookiesDialogInfo?) {
    fun paragraph() = paragraph
    fun cookiesDialogInfo() = cookiesDialogInfo
}
