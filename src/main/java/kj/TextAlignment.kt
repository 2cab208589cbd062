/*
 * Text alignment for the first layer; LEFT is its only value.
 */
package kj

enum class TextAlignment { LEFT }
