/*
 * A logger interface whose default implementation holds a level and a writer.
 */
package logging

import config.LogLevel

interface Logger

class LogWriter

class DefaultLogger(private val level: LogLevel, private val writer: LogWriter) : Logger
