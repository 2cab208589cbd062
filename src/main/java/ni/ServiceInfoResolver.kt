package ni

import qg.ServiceTrackingInfo
import settings.CookiesDialogInfo
import settings.StorageInformationServiceContent
import sg.ServiceLabels

class ServiceInfoParams(
    val privacyUrl: String?,
    val optOutUrl: String?,
    val dataPurposes: List<String>,
    val dataCollected: List<String>,
    val cookieMaxAge: String?,
    val storageDisclosureUrl: String?,
    val labels: ServiceLabels,
)

/**
 * Resolves a service's tracking info: a paragraph with its privacy policy and opt-out URLs, and a
 * link to its cookies dialog when [showCookiesDialog]. Null when the service has neither URL.
 */
class ServiceInfoResolver(private val params: ServiceInfoParams, private val showCookiesDialog: Boolean) {
    fun resolve(): ServiceTrackingInfo? {
        val labels = params.labels
        // The privacy line comes first, the opt-out line second, e.g. label "Privacy" and URL p
        // give "Privacy: p".
        val lines = listOfNotNull(
            params.privacyUrl?.let { "${labels.privacyPolicy}: $it" },
            params.optOutUrl?.let { "${labels.optOut}: $it" },
        )
        // Checked before the dialog, so showCookiesDialog alone never yields tracking info.
        if (lines.isEmpty()) return null
        val dialog = if (showCookiesDialog) CookiesDialogInfo(labels.cookies) else null
        // Lines are joined with newlines into one paragraph; the title always comes from
        // labels.title.
        return ServiceTrackingInfo(labels.title, StorageInformationServiceContent(lines.joinToString("\n"), dialog))
    }
}
