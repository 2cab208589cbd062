/*
 * Tells whether a list is both non-null and holds at least one item.
 */
package yf

object CollectionUtils {
    fun hasItems(list: List<*>?): Boolean = !list.isNullOrEmpty()
}
