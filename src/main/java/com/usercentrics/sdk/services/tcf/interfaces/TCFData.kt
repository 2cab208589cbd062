package com.usercentrics.sdk.services.tcf.interfaces

/** The TCF lists that the consent layer shows. */
class TCFData(
    private val features: List<TCFFeature>,
    private val purposes: List<TCFPurpose>,
    private val specialPurposes: List<TCFPurpose>,
    private val specialFeatures: List<TCFFeature>,
    private val stacks: List<TCFStack>,
) {
    /**
     * The lists are returned as given, unsorted; TcfDataMapper sorts stacks, purposes and special
     * purposes by id.
     */
    fun features() = features
    fun purposes() = purposes
    fun specialPurposes() = specialPurposes
    fun specialFeatures() = specialFeatures
    fun stacks() = stacks
}

class TCFFeature(val id: Int, val name: String, val description: String)

/** [consent] and [legitimateInterest] are the legal bases the purpose may rest on. */
class TCFPurpose(
    val id: Int,
    val name: String,
    val description: String,
    val consent: Boolean,
    val legitimateInterest: Boolean,
)

/**
 * purposeIds refer to purposes by id; nothing here checks that they appear in purposes().
 */
class TCFStack(val id: Int, val name: String, val description: String, val purposeIds: List<Int>)
