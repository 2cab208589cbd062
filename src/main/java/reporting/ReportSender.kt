/*
 * Declares a report sender whose default implementation only tracks a started flag. It also
 * declares a factory that builds that sender from a SettingsLoader, and the loader's dependencies.
 */
package reporting

import attributesholder.AttributeServiceHolder
import tabs.TabsCoordinator

interface ReportSender {
    fun start()
    fun stop()
}

class DefaultReportSender(private val settingsLoader: SettingsLoader) : ReportSender {
    var isStarted = false
        private set

    override fun start() { isStarted = true }
    override fun stop() { isStarted = false }
}

class ReportSenderFactory {
    fun create(settingsLoader: SettingsLoader): ReportSender = DefaultReportSender(settingsLoader)
}

class SettingsLoader(private val holder: AttributeServiceHolder, private val tabs: TabsCoordinator)
