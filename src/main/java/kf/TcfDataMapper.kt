package kf

import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import qg.Service

enum class LegalLinkType { PRIVACY_POLICY_LINK, IMPRINT_LINK }

/**
 * services holds only those whose categorySlug equals the category's slug.
 */
data class CategoryEntry(val category: UsercentricsCategory, val services: List<Service>)

/** Puts the TCF lists in the order the consent layer shows them: by id. */
object TcfDataMapper {
    /**
     * sortedBy returns a new list and keeps equal ids in their given order.
     */
    fun stacks(tcfData: TCFData) = tcfData.stacks().sortedBy { it.id }

    fun purposes(tcfData: TCFData) = tcfData.purposes().sortedBy { it.id }

    /**
     * Special purposes are what this hands out as the custom purposes.
     */
    fun customPurposes(tcfData: TCFData) = tcfData.specialPurposes().sortedBy { it.id }

    /** The categories in their given order, each with its services; a category with none is left out. */
    fun groupByCategory(categories: List<UsercentricsCategory>, services: List<Service>): List<CategoryEntry> =
        categories.map { category -> CategoryEntry(category, services.filter { it.categorySlug == category.slug }) }
            .filter { it.services.isNotEmpty() }
}
