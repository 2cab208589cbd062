package ji

import com.usercentrics.sdk.models.settings.CookieInfo
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import qg.ButtonConfig
import qg.ConsentDataRequest
import qg.ServiceDetails

open class BaseMapper(private val settings: UsercentricsSettings) {
    /** A service's cookies as its details show them; none when it names no cookie. */
    protected fun cookieInfo(details: ServiceDetails): CookieInfo? =
        details.cookies.takeIf { it.isNotEmpty() }?.let { CookieInfo(it) }
}

/** The accept and deny buttons go first, the save button second; absent buttons are left out. */
class ActionButtons(accept: ButtonConfig, deny: ButtonConfig?, save: ButtonConfig?) {
    /**
     * listOfNotNull drops a missing deny, e.g. no deny gives primaryButtons of accept alone.
     */
    val primaryButtons = listOfNotNull(accept, deny)
    /**
     * An absent save button leaves secondaryButtons empty.
     */
    val secondaryButtons = listOfNotNull(save)
}

/** The parameters of the consent request that the layer's buttons send. */
object ConsentRequestBuilder {
    /**
     * Only the settings version is sent, under the key "settingsVersion".
     */
    fun build(request: ConsentDataRequest): Map<String, String> = mapOf("settingsVersion" to request.settingsVersion)
}
