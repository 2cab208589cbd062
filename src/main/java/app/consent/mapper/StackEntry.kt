package app.consent.mapper

import com.usercentrics.sdk.models.settings.PurposeToggle
import com.usercentrics.sdk.models.settings.ServiceDescription
import com.usercentrics.sdk.models.settings.ServiceDetailData
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import sg.TextLabels

/**
 * A stack as a list entry: a consent toggle, with the legitimate-interest one where the settings show
 * it, and the stack's name and description as its detail.
 */
class StackEntry(stack: TCFStack, settings: UsercentricsSettings, private val labels: TextLabels) {
    /**
     * layer() must not be null here, or construction throws. Both legal bases are true, so neither
     * toggle is disabled.
     */
    val toggle = PurposeToggle(
        TCFPurpose(stack.id, stack.name, stack.description, consent = true, legitimateInterest = true),
        true,
        settings.layer()!!.showLegitimateInterest(),
    )
    /**
     * The stack's description becomes the purpose text, with no details.
     */
    val serviceDetail = ServiceDetailData(description = ServiceDescription(stack.description, null), headline = stack.name)
}
