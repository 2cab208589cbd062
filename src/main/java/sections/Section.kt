/*
 * Models the detail sections a service shows: a titled text block with optional text, link and
 * list, or a cookie table with two column headings.
 */
package sections

import actions.LinkAction

/** One section of a service's details. */
interface Section

data class TextSection(
    val title: String,
    val text: String? = null,
    val link: LinkAction? = null,
    val list: List<String> = emptyList(),
) : Section

data class ProcessorsTable(
    val title: String,
    val cookies: List<CookieItem>,
    val column1: String,
    val column2: String,
) : Section

data class CookieItem(val name: String, val expiration: String, val domain: String)
