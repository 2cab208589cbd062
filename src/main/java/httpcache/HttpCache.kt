/*
 * An HTTP cache class holding the HTTP layer and a serializer.
 */
package httpcache

import http.HttpLayer
import serialization.Serializer

class HttpCache(private val httpLayer: HttpLayer, private val serializer: Serializer)
