package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature
import kf.CategoryEntry
import qg.ConsentToggle
import qg.ItemContent
import qg.ItemSection
import qg.Service
import qg.ServiceListGroup
import qg.VendorDetails

/** One item of a section list: a feature, a purpose, a category of services, a service or a provider. */
class SectionItem(
    val id: String,
    val title: String,
    val description: String?,
    val toggle: ConsentToggle?,
    val content: ItemContent?,
    val toggles: List<ConsentToggle>? = null,
    val group: ServiceListGroup? = null,
) {
    /**
     * A feature item has no description or toggle; its name and description go into VendorDetails
     * with the given type.
     */
    constructor(feature: TCFFeature, type: String) :
        this(feature.id.toString(), feature.name, null, null, VendorDetails(type, feature.name, feature.description))

    /**
     * The id is the purpose id as text, e.g. 3 gives "3"; the item's own toggle stays null.
     */
    constructor(toggle: PurposeToggle, content: ItemContent, toggles: List<ConsentToggle>?) :
        this(toggle.id().toString(), toggle.name(), null, null, content, toggles)

    /** A category whose toggle is checked when all its services are, and disabled when all of theirs are. */
    constructor(entry: CategoryEntry, group: ServiceListGroup, title: String) : this(
        entry,
        ConsentToggle(
            "consent",
            isChecked = entry.services.all { it.isChecked },
            isDisabled = entry.services.all { it.details.optOut },
        ),
        group,
        title,
    )

    /**
     * The category slug becomes the id and the given title is shown. An entry with no services
     * gets a checked, disabled toggle from the constructor above, since all() holds on an empty
     * list.
     */
    constructor(entry: CategoryEntry, toggle: ConsentToggle?, group: ServiceListGroup, title: String) :
        this(entry.category.slug, title, null, toggle, null, null, group)

    constructor(service: Service, toggle: ConsentToggle?, section: ItemSection) :
        this(service.id, service.name, null, toggle, section)
}
