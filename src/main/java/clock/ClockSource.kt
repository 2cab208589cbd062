/*
 * Marker interface whose default implementation holds a log bus.
 */
package clock

import logbus.LogBus

interface ClockSource

class DefaultClockSource(private val logBus: LogBus) : ClockSource
