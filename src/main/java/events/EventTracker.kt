/*
 * Declares an event tracker. Its default implementation gathers UI state, storage, cookies, the
 * clock, sessions, tabs, the UI holder and a logger. It also holds three setup steps, for settings
 * loading, the service worker and the track controller. It only holds these dependencies and
 * declares no methods.
 */
package events

import clock.ClockSource
import cookies.CookieRegistry
import eventsetup.LoadSettingsStep
import eventsetup.ServiceWorkerSetupStep
import eventsetup.TrackControllerSetupStep
import logging.Logger
import sessions.SessionRegistry
import storage.Storage
import tabs.TabsCoordinator
import uiholder.UiHolder
import uistate.UiStateStore

interface EventTracker

class DefaultEventTracker(
    private val uiStateStore: UiStateStore,
    private val storage: Storage,
    private val cookieRegistry: CookieRegistry,
    private val clockSource: ClockSource,
    private val sessionRegistry: SessionRegistry,
    private val loadSettings: LoadSettingsStep,
    private val serviceWorkerSetup: ServiceWorkerSetupStep,
    private val trackControllerSetup: TrackControllerSetupStep,
    private val tabsCoordinator: TabsCoordinator,
    private val uiHolder: UiHolder,
    private val logger: Logger,
) : EventTracker
