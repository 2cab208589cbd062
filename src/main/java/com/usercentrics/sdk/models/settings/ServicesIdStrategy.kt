package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.AdTechProvider

/** Gives ad-tech providers ids of their own, apart from the services' ids. */
object ServicesIdStrategy {
    /**
     * The provider id goes after a fixed prefix, e.g. id 42 gives "ad-tech-42".
     */
    fun id(provider: AdTechProvider): String = "ad-tech-${provider.id}"
}
