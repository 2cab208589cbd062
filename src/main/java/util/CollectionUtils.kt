/*
 * Treats a string as missing when it is null, empty or only whitespace: it returns null then, and
 * the untouched value otherwise.
 */
package util

object CollectionUtils {
    fun valueOrNull(value: String?): String? = value?.takeIf { it.isNotBlank() }
}
