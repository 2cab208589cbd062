/*
 * Holds the data classes a consent screen is built from. These are a first layer, an actions layer
 * with buttons and request parameters, and tabs whose content is lists of section items. A section
 * item carries an ItemContent: a service's detail, vendor details, or vendor details paired with a
 * timestamp. Service and ServiceDetails feed both category grouping and item building.
 * ServiceTrackingInfo is an alias of the settings type.
 */
package qg

import com.usercentrics.sdk.models.settings.Cookie
import com.usercentrics.sdk.models.settings.SectionItem
import com.usercentrics.sdk.models.settings.ServiceDetailData
import kf.LegalLinkType
import kj.TextAlignment

/** What a consent screen shows: its first layer, its buttons and its tabs. */
data class LayerModel(val firstLayer: FirstLayer, val actions: ActionsLayer, val layers: List<LayerTab>)

interface FirstLayer

data class FirstLayerModel(
    val title: String,
    val description: String,
    val legalLinks: List<LegalLink>,
    val alignment: TextAlignment,
    val logoUrl: String?,
    val partners: VendorSection?,
    val subtitle: String?,
    val footer: String?,
) : FirstLayer

class LegalLink(val label: String, val url: String, val type: LegalLinkType) {
    /** Empty when its label or its URL is missing. */
    val isEmpty: Boolean get() = label.isBlank() || url.isBlank()

    companion object {
        // A null label or URL becomes empty, so the link can always be built and isEmpty then
        // reports it. For example, create(null, url, IMPRINT_LINK) gives a link whose isEmpty is
        // true.
        fun create(label: String?, url: String?, type: LegalLinkType) = LegalLink(label.orEmpty(), url.orEmpty(), type)
    }
}

data class VendorSection(val references: List<ServiceReference>, val link: ServiceReference)

data class ServiceReference(val id: String)

/**
 * The request map and the two button lists match what ConsentRequestBuilder and ActionButtons
 * produce.
 */
data class ActionsLayer(val request: Map<String, String>, val primaryButtons: List<ButtonConfig>, val secondaryButtons: List<ButtonConfig>)

data class ButtonConfig(val label: String, val action: ButtonAction, val style: String)

enum class ButtonAction { ACCEPT_ALL, DENY_ALL, SAVE_SETTINGS }

data class ConsentDataRequest(val settingsVersion: String)

data class ThemeCustomization(val buttonColors: ButtonColors)

data class ButtonColors(val accept: String, val deny: String, val save: String)

data class LayerTab(val title: String, val content: TabContent)

interface TabContent

data class TabList(val sections: List<SectionList>) : TabContent

data class ListSection(val sections: List<SectionList>) : TabContent

data class SectionList(val title: String?, val items: List<SectionItem>, val controllerInfo: ControllerInfo? = null)

data class ControllerInfo(val label: String, val id: String)

/**
 * isChecked and isDisabled are set independently. A category toggle, for example, is checked when
 * all its services are checked and disabled when all of them opt out.
 */
data class ConsentToggle(val type: String, val label: String? = null, val isChecked: Boolean, val isDisabled: Boolean)

/** What an item of a section list holds. */
interface ItemContent

data class ItemSection(val service: ServiceDetailData) : ItemContent

data class VendorDetails(val type: String, val title: String, val description: String) : ItemContent

data class VendorDataPair(val details: VendorDetails, val timestamp: TimestampInfo) : ItemContent

data class TimestampInfo(val title: String, val value: String)

data class ServiceListGroup(val services: List<ServiceDetailData>)

/**
 * The service is grouped under a category only when its categorySlug equals that category's slug.
 * A service whose slug matches no category appears in no group.
 */
data class Service(
    val id: String,
    val name: String,
    val categorySlug: String,
    val isHidden: Boolean,
    val isChecked: Boolean,
    val details: ServiceDetails,
    val optOutUrl: String? = null,
    val privacyUrl: String? = null,
    val dataPurposes: List<String> = emptyList(),
    val dataCollected: List<String> = emptyList(),
)

/**
 * optOut decides, across a category's services, whether its toggle is disabled. Cookies default to
 * none, and with none BaseMapper gives no CookieInfo.
 */
data class ServiceDetails(val optOut: Boolean, val cookies: List<Cookie> = emptyList())

typealias ServiceTrackingInfo = settings.ServiceTrackingInfo
