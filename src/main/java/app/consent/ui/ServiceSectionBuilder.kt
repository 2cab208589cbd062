/*
 * Turns one service's detail data into optional UI sections for a consent detail screen. Each
 * builder reads one part of ServiceDetailData and takes localized titles and descriptions from
 * InternationalizationLabels. Most builders return a TextSection, or a ProcessorsTable for
 * cookies, and return null when their source value is missing, blank or empty. The only shared
 * state is the two constructor callbacks. Link sections wrap a URL in a closure that calls
 * onOpenUrl, and the content section wraps cookies dialog info in a closure that calls
 * onShowCookiesDialog. No builder changes the service or the labels, so they can be called in any
 * order.
 */
package app.consent.ui

import actions.LinkAction
import com.usercentrics.sdk.models.settings.ServiceDetailData
import mappers.toItemList
import sections.CookieItem
import sections.ProcessorsTable
import sections.Section
import sections.TextSection
import settings.CookiesDialogInfo
import settings.InternationalizationLabels
import settings.ServiceTrackingInfo
import settings.StorageInformationServiceContent

/**
 * Neither callback is called while sections are built; each runs only later, when a returned
 * action is invoked.
 */
class ServiceSectionBuilder(
    private val onOpenUrl: (String) -> Unit,
    private val onShowCookiesDialog: (CookiesDialogInfo) -> Unit
) {
    /**
     * The returned lambda captures url, so each call makes a new closure that opens that exact
     * string only when invoked.
     */
    fun createOpenUrlAction(url: String): () -> Unit {
        return { onOpenUrl(url) }
    }

    /**
     * The same controller url string serves as both the link's shown text and the target passed to
     * onOpenUrl.
     */
    fun buildControllerSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        // A missing links() and a blank controller url are treated alike: no section.
        val controller = service.links()?.controllerUrl()

        if(controller.isNullOrBlank()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().links().controller(),
            link = LinkAction(controller, createOpenUrlAction(controller))
        )
    }

    /**
     * toItemList turns the categories into list items, and an empty result leaves the section out;
     * otherwise the localized title and description head the list.
     */
    fun buildCategoriesSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val categories = service.categories().toItemList()

        if(categories.isEmpty()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().categories().title(),
            text = internationalizationLabels.sections().categories().description(),
            list = categories
        )
    }

    /**
     * Same shape as the controller section, using the opt-out url and the opt-out link label; a
     * null links() or a blank url gives null.
     */
    fun buildOptOutSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val optOut = service.links()?.optOutUrl()

        if(optOut.isNullOrBlank()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().links().optOut(),
            link = LinkAction(optOut, createOpenUrlAction(optOut))
        )
    }

    /**
     * A purposes section appears only when toItemList yields at least one item, with the purposes
     * title and description above the list.
     */
    fun buildPurposesSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val purposes = service.purposes().toItemList()

        if(purposes.isEmpty()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().purposes().title(),
            text = internationalizationLabels.sections().purposes().description(),
            list = purposes
        )
    }

    /**
     * Unlike categories and purposes, retention has a single label used as the title and no
     * description text.
     */
    fun buildRetentionSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val retention = service.retention().toItemList()

        if(retention.isEmpty()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().retention(),
            list = retention
        )
    }


    fun buildProcessorsTable(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): ProcessorsTable? {
        // Both a missing cookieInfo() and an empty cookie list leave the table out.
        val cookies = service.cookieInfo()?.cookies()

        if(cookies.isNullOrEmpty()) {
            return null
        }

        // The column labels come from cookieLabels(), not sections(), while the table title comes
        // from the processors labels.
        return ProcessorsTable(
            title = internationalizationLabels.sections().processors().title(),
            cookies = cookies.map {
                // Each cookie maps to exactly one CookieItem in the same order, keeping only name,
                // expiration and domain.
                CookieItem(
                    name = it.name(),
                    expiration = it.expiration(),
                    domain = it.domain()
                )
            },
            column1 = internationalizationLabels.cookieLabels().firstColumnLabel(),
            column2 = internationalizationLabels.cookieLabels().secondColumnLabel()
        )
    }

    /**
     * Left out when toItemList gives no legitimate interests; otherwise built the same way as
     * purposes.
     */
    fun buildLegitimateInterestSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val legitimateInterests = service.legitimateInterests().toItemList()

        if(legitimateInterests.isEmpty()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().legitimateInterests().title(),
            text = internationalizationLabels.sections().legitimateInterests().description(),
            list = legitimateInterests
        )
    }

    /**
     * Link section for the recipients url; null when links() is missing or the url is blank.
     */
    fun buildRecipientsSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val recipients = service.links()?.recipientsUrl()

        if(recipients.isNullOrBlank()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().links().recipients(),
            link = LinkAction(recipients, createOpenUrlAction(recipients))
        )
    }

    /**
     * Link section for the storage url; it follows the same null and blank rule as the other link
     * builders.
     */
    fun buildStorageSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val storage = service.links()?.storageUrl()

        if(storage.isNullOrBlank()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().links().storage(),
            link = LinkAction(storage, createOpenUrlAction(storage)),
        )
    }

    fun buildDescriptionSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val text = buildString {
            // description() is read twice, once per field; a null result skips that field only.
            val purpose = service.description()?.purpose()
            if (!purpose.isNullOrBlank()) {
                append(purpose)
            }

            val details = service.description()?.details()
            if (!details.isNullOrBlank()) {
                // This check keeps a leading line break out of the text when purpose was skipped.
                // For example, purpose "A" and details "B" give "A\nB", while only details "B"
                // gives "B".
                if (isNotEmpty()) {
                    appendLine()
                }
                append(details)
            }
        }

        // When both fields are null or blank, nothing was appended and the empty string lands
        // here, so the section is dropped.
        if(text.isBlank()) {
            return null
        }

        return TextSection(
            title = internationalizationLabels.sections().description(),
            text = text
        )
    }

    fun buildTechnicalSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        // No technical section when texts() is missing or its text is blank.
        val technical = service.texts()?.technicalText()

        if(technical.isNullOrBlank()) {
           return null
        }

        // The technical text becomes the section body under the technical title.
        return TextSection(
            title = internationalizationLabels.sections().technical().title(),
            text = technical
        )
    }

    fun buildSubtitleSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        // subtitle() is used without a null check, so it must be non-null here; a blank value drops
        // the subtitle.
        if(service.subtitle().isBlank()) {
            return null
        }

        // subtitle() is read a second time here, so the text shown is whatever that second call
        // returns.
        return TextSection(
            title = internationalizationLabels.sections().subtitle(),
            text = service.subtitle()
        )
    }

    fun buildHeadlineSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        // Same rule as the subtitle: a blank headline() drops the headline.
        if(service.headline().isBlank()) {
            return null
        }

        // The headline text is the section body, under the localized headline label.
        return TextSection(
            title = internationalizationLabels.sections().headline(),
            text = service.headline()
        )
    }
    /**
     * Other purposes follow the purposes pattern: an empty item list gives null, otherwise the
     * title and description head the list.
     */
    fun buildOtherPurposesSection(
        service: ServiceDetailData,
        internationalizationLabels: InternationalizationLabels
    ): TextSection? {
        val otherPurposes = service.otherPurposes().toItemList()
        if(otherPurposes.isEmpty()) {
            return null
        }
        return TextSection(
            title = internationalizationLabels.sections().otherPurposes().title(),
            text = internationalizationLabels.sections().otherPurposes().description(),
            list = otherPurposes
        )
    }

    /**
     * The legal text is read from texts(), the same source as the technical section, but its title
     * and description labels come from the technical labels.
     */
    fun buildLegalSection(
        service: ServiceDetailData,
        labels: InternationalizationLabels
    ): TextSection? {

        val legal = service.texts()?.legalText()
        if(legal.isNullOrBlank()) {
            return null
        }
        return TextSection(
            title = labels.sections().technical().legalTitle(),
            text = labels.sections().technical().legalDescription(),
            list = listOf(legal)
        )
    }

    /**
     * Unlike the other builders, this one never returns null. content() must be a
     * StorageInformationServiceContent, because the cast throws ClassCastException for any other
     * type.
     */
    fun buildContentSection(contentSection: ServiceTrackingInfo): Section {
        val content = contentSection.content() as StorageInformationServiceContent
        val cookiesDialogInfo = content.cookiesDialogInfo()

        // With no cookiesDialogInfo, the section has no link. Otherwise the dialog info's label is
        // the link text, and the dialog is shown only when the action runs.
        val cookieInfoAction = cookiesDialogInfo?.let {
            LinkAction(it.label()) {
                onShowCookiesDialog(it)
            }
        }

        return TextSection(
            title = contentSection.title(),
            text = content.paragraph(),
            link = cookieInfoAction
        )
    }
}
