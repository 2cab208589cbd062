/*
 * A log bus class holding a tracker holder and a serializer.
 */
package logbus

import serialization.Serializer
import trackers.TrackerHolder

class LogBus(private val trackerHolder: TrackerHolder, private val serializer: Serializer)
