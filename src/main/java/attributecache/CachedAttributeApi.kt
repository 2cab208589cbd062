package attributecache

import app.container.ConsentSettings
import attributeapi.AttributeApi
import logging.Logger
import serialization.Serializer
import ui.UiBinder

/** The one cached layer over an API; each cached name in the other packages is an alias of it. */
class CachedApi<T>(
    private val api: T,
    private val serializer: Serializer,
    private val logger: Logger,
    private val uiBinder: UiBinder,
    private val settings: ConsentSettings,
)

/**
 * An alias, not a subclass: CachedAttributeApi and CachedApi<AttributeApi> are one type and
 * interchangeable.
 */
typealias CachedAttributeApi = CachedApi<AttributeApi>
