/*
 * Declares the log levels NONE, ERROR and DEBUG, and an empty SDK config class.
 */
package config

enum class LogLevel { NONE, ERROR, DEBUG }

class SdkConfig
