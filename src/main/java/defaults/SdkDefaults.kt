/*
 * Fixed defaults: a default value string, a default domain list and the SDK's current version
 * info.
 */
package defaults

object SdkDefaults {
    fun defaultValue(): String = "default"
}

object DefaultDomains {
    fun get(): List<String> = listOf("api.localhost", "cdn.localhost")
}

data class SdkInfo(val version: String) {
    companion object {
        fun current(): SdkInfo = SdkInfo("1.0.0")
    }
}
