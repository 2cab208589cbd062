/*
 * Declares the registry through which the rest of the program reaches its shared services. It also
 * declares a marker consent-settings type and a factory for consent services. Getters that return
 * Lazy let a caller put off building a service until its value is first read. The other getters
 * hand back the instance directly.
 */
package app.container

import ccpa.CcpaStore
import clock.ClockSource
import consent.ConsentService
import cookies.CookieRegistry
import dispatch.AppDispatcher
import events.EventTracker
import logging.Logger
import registry.RegistryStore
import reporting.SettingsLoader
import serialization.Serializer
import session.SessionHandler
import sessions.SessionRegistry
import settingslog.SettingsLogger
import storage.Storage
import tabs.TabsCoordinator
import tcf.TcfService
import tcfcache.TcfCache
import tracker.Tracker
import ui.UiBinder
import uiholder.UiHolder
import uistate.UiStateStore

interface ServiceRegistry {
    fun tearDown(clearData: Boolean)
    fun reset()
    fun getUiHolder(): Lazy<UiHolder>
    fun getCookieRegistry(): Lazy<CookieRegistry>
    fun getTcfService(): TcfService
    fun getStorage(): Lazy<Storage>
    fun getSerializer(): Serializer
    fun getTcfCache(): Lazy<TcfCache>
    fun getSettingsLogger(): SettingsLogger
    fun getSessionHandler(): SessionHandler
    fun getCcpaStore(): Lazy<CcpaStore>
    fun getConsentSettings(): Lazy<ConsentSettings>
    fun getRegistryStore(): RegistryStore
    fun getUiStateStore(): UiStateStore
    fun getLogger(): Logger
    fun getSettingsLoader(): SettingsLoader
    fun getTracker(): Lazy<Tracker>
    fun getEventTracker(): Lazy<EventTracker>
    fun getTabsCoordinator(): Lazy<TabsCoordinator>
    fun getClockSource(): Lazy<ClockSource>
    fun getUiBinder(): Lazy<UiBinder>
    fun getDispatcher(): AppDispatcher
    fun getSessionRegistry(): Lazy<SessionRegistry>
}

/**
 * Empty marker type with no members. DefaultConsentSettings implements it without adding any.
 */
interface ConsentSettings

class DefaultConsentSettings : ConsentSettings

object ConsentServiceFactory {
    /**
     * Builds a new ConsentService on every call. The timeSource and dispatcher pass straight
     * through to its constructor.
     */
    fun create(timeSource: Long, dispatcher: AppDispatcher): ConsentService = ConsentService(timeSource, dispatcher)
}
