/*
 * Builds and holds the SDK's object graph from one UsercentricsOptions value and an optional
 * Android Context, creating each dependency only when something first reads it. Every dependency
 * sits in a Kotlin Lazy. Each lazy block gets what it needs through the container's own getters,
 * so the first read of a top-level object pulls in its whole chain, and an overridden open getter
 * changes what every dependent receives. Network-facing APIs are wrapped in cached layers, and
 * reset() then starts the runtime parts. tearDown() stops the report sender and can wipe stored
 * data.
 */
package app.container

import adapters.DefaultEmptyAdapter
import adapters.EmptyAdapter

import android.content.Context

import attributeapi.AttributeApi
import attributecache.CachedAttributeApi
import attributeholder.AttributeHolder
import attributeholder.DefaultAttributeHolder
import attributes.AttributeService
import attributes.DefaultAttributeService
import attributesholder.AttributeServiceHolder
import attributesholder.DefaultAttributeServiceHolder

import banner.BannerService
import banner.DefaultBannerService

import cache.CacheProvider
import cache.CacheProviderConfig
import cache.DefaultCacheProvider

import ccpa.CcpaStore
import ccpa.DefaultCcpaStore
import ccpaservice.CcpaService
import ccpastorage.CcpaStorageFactory

import clock.ClockSource
import clock.DefaultClockSource

import cmp.CmpStore
import cmp.DefaultCmpStore
import cmpapi.CmpApi
import cmpcache.CachedCmpApi

import com.usercentrics.sdk.UsercentricsOptions

import config.LogLevel
import config.SdkConfig

import consent.ConsentManager
import consent.ConsentService
import consent.DefaultConsentManager

import cookies.CookieCache
import cookies.CookieDao
import cookies.CookieRegistry
import cookies.DefaultCookieRegistry
import cookies.DefaultNetworkAdapter
import cookies.NetworkAdapter

import defaults.DefaultDomains
import defaults.SdkDefaults
import defaults.SdkInfo

import dispatch.AppDispatcher
import dispatch.TaskRunner

import domains.AccountService
import domains.DefaultAccountService
import domains.DefaultDomainsSource
import domains.DomainsSource

import events.DefaultEventTracker
import events.EventTracker

import eventsetup.LoadSettingsStep
import eventsetup.ServiceWorkerSetupStep
import eventsetup.TrackControllerSetupStep

import http.HttpLayer
import httpcache.HttpCache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import localstorage.LocalStorage
import localstorage.LocalStorageFactory

import logbus.LogBus
import logcache.LogCache
import logging.DefaultLogger
import logging.LogWriter
import logging.Logger
import logs.LogDao

import migration.EighthStorageMigration
import migration.FifthStorageMigration
import migration.FirstStorageMigration
import migration.FourthStorageMigration
import migration.SecondStorageMigration
import migration.SeventhStorageMigration
import migration.SixthStorageMigration
import migration.ThirdStorageMigration

import platform.DefaultPlatformStore
import platform.PlatformStore

import registry.DefaultRegistryStore
import registry.RegistryStore

import reporting.ReportSender
import reporting.ReportSenderFactory
import reporting.SettingsLoader

import serialization.Serializer

import serviceworker.ServiceWorkerHttpApi
import serviceworker.ServiceWorkerLogApi

import session.DefaultSessionHandler
import session.SessionHandler

import sessions.DefaultSessionRegistry
import sessions.SessionRegistry

import settingslog.SettingsLogger

import state.DefaultStateReducer
import state.StateReducer
import stateadapter.StateReducerAdapter
import stateapi.ActionApi
import stateapi.StateApi
import statecache.CachedActionApi
import statecache.CachedStateApi

import storage.CombinedStorage
import storage.KeyValueStorage
import storage.Storage
import storage.StorageHandler
import storage.StorageImpl

import tabs.DefaultTabsCoordinator
import tabs.TabsCoordinator

import tcf.DefaultSessionStore
import tcf.DefaultTcfService
import tcf.SessionStore
import tcf.TcfService
import tcfapi.TcfCacheApi
import tcfcache.DefaultTcfCache
import tcfcache.TcfCache

import tracker.DefaultTracker
import tracker.Tracker
import trackers.TrackerHolder

import ui.DefaultUiBinder
import ui.UiBinder
import uiapi.UiApi
import uiapicache.CachedUiApi
import uiholder.DefaultUiHolder
import uiholder.UiHolder
import uistate.UiStateStore

import util.CollectionUtils

import vendorlist.AcVectorApi
import vendorlist.GvlApi
import vendorlistcache.CachedAcVectorApi
import vendorlistcache.CachedGvlApi

/**
 * Kotlin's lazy is synchronized by default, so each block runs once when it succeeds, even across
 * threads. A block whose chain of getters leads back to its own value would recurse instead of
 * finishing, so new wiring must keep the graph free of cycles.
 */
@Suppress("LargeClass", "TooManyFunctions")
internal open class AppContainer(
    options: UsercentricsOptions,
    context: Context?,
) : ServiceRegistry {

    /**
     * Computed eagerly at construction, unlike the lazy members, so the options are read once
     * here. reset() hands this same value to the UI binder every time it runs.
     */
    private val usercentricsOptions: UsercentricsOptions = options
    /**
     * The value from controllerId() is used when CollectionUtils.valueOrNull accepts it; otherwise
     * settingsId() supplies the controller id.
     */
    private val controllerId: String = CollectionUtils.valueOrNull(options.controllerId()) ?: options.settingsId()

    /**
     * Read once at construction; domainsSource is the only member that uses it.
     */
    private val sdkConfig: SdkConfig = options.sdkConfig()

    private var consentSettings: Lazy<ConsentSettings> = lazy {
        DefaultConsentSettings()
    }

    /**
     * Building the cache provider also builds the registry store, and through it the platform
     * store and the named key-value storage. accountService and tcfCache read the settings id from
     * this provider's config when they are built.
     */
    private val cacheProvider: Lazy<CacheProvider> = lazy {
        val config = CacheProviderConfig(getPlatformStore().value, SdkInfo.current())
        DefaultCacheProvider(
            context,
            config,
            getRegistryStore(),
            usercentricsOptions,
        )
    }

    /**
     * Holds a single Long rather than a clock: timeSource() is called once, and consentService
     * receives that fixed number.
     */
    private val timeSource: Lazy<Long> = lazy {
        usercentricsOptions.timeSource()
    }

    /**
     * The context may be null and is passed on unchanged. Both key-value stores below come from
     * this one handler.
     */
    private val storageHandler: Lazy<StorageHandler> = lazy {
        StorageHandler(context)
    }

    private var consentService: Lazy<ConsentService> = lazy {
        ConsentServiceFactory.create(
            getTimeSource(),
            getDispatcher(),
        )
    }

    private var domainsSource: Lazy<DomainsSource> = lazy {
        // Domains from the options win, and the defaults are used only when domains() returns null.
        val domains = usercentricsOptions.domains() ?: DefaultDomains.get()
        DefaultDomainsSource(
            sdkConfig,
            domains,
        )
    }

    /**
     * The consent manager is the shared network entry point. The attribute, GVL, AC vector, log,
     * state, action, CMP, UI, service-worker and TCF cache APIs and the HTTP layer all receive it.
     */
    private val consentManager: Lazy<ConsentManager> = lazy {
        DefaultConsentManager(
            getConsentService().value,
            getCacheProvider(),
            getDispatcher(),
        )
    }

    /**
     * The logger level comes from logLevel() when the logger is built, so later changes to the options do
     * not reach it. getLogger returns this logger.
     */
    private val logger: Lazy<Logger> = lazy {
        createLogger(usercentricsOptions.logLevel())
    }

    /**
     * Reads the settings id from the cache provider's config when first built, so building the
     * account service also builds the cache provider.
     */
    private val accountService: Lazy<AccountService> = lazy {
        DefaultAccountService(
            getConsentManager(),
            getDomainsSource().value,
            getCacheProvider().getConfig().getSettingsId(),
        )
    }

    private val attributeService: Lazy<AttributeService> = lazy {
        val attributeApi = AttributeApi(
            getConsentManager(),
            getDomainsSource().value,
        )
        // The cached layer wraps attributeApi, so callers go through the cache. The same wrapping is
        // used for GVL, AC vector, log, state, action, CMP and UI calls below.
        val cachedAttributeApi = CachedAttributeApi(
            attributeApi,
            getSerializer(),
            getLogger(),
            getUiBinder().value,
            getConsentSettings().value,
        )
        DefaultAttributeService(
            cachedAttributeApi,
            getStorage().value,
            getLogger(),
        )
    }

    /**
     * The GVL and AC vector cached layers feed DefaultTcfService together with the shared session
     * store. ccpaService, emptyAdapter, uiStateStore, sessionRegistry and tcfCache all get this
     * service through getTcfService(), so by default they share one instance.
     */
    private val tcfService: Lazy<TcfService> = lazy {
        val gvlApi = GvlApi(
            getConsentManager(),
            getDomainsSource().value,
        )
        val gvlCache = CachedGvlApi(
            gvlApi,
            getSerializer(),
            getLogger(),
            getUiBinder().value,
            getConsentSettings().value
        )
        val acVector = AcVectorApi(
            getLogger(),
            getDomainsSource().value,
            getConsentManager(),
        )
        val acCache = CachedAcVectorApi(
            acVector,
            getSerializer(),
            getLogger(),
            getUiBinder().value,
            getConsentSettings().value
        )
        DefaultTcfService(
            gvlCache,
            acCache,
            getSessionStore(),
        )
    }

    /**
     * HttpCache takes only the serializer, not the logger, UI binder or consent settings that the
     * other cached layers get. The cookie registry it needs builds ccpaService, so the first
     * banner access also builds the TCF service.
     */
    private val bannerService: Lazy<BannerService> = lazy {
        val httpLayer = HttpLayer(
            getConsentManager(),
        )
        val httpCache = HttpCache(
            httpLayer,
            getSerializer(),
        )
        DefaultBannerService(
            getDispatcher(),
            getStateReducer(),
            httpCache,
            getCookieRegistry().value,
        )
    }

    /**
     * The log DAO goes through the same cached wrapping as the other APIs, and the handler sees
     * only the cached layer.
     */
    private val sessionHandler: Lazy<SessionHandler> = lazy {
        val logDao = LogDao(
            getConsentManager(),
            getDomainsSource().value,
        )
        val logCache = LogCache(
            logDao,
            getSerializer(),
            getLogger(),
            getUiBinder().value,
            getConsentSettings().value,
        )
        DefaultSessionHandler(
            logCache
        )
    }

    /**
     * One NetworkAdapter value reaches CookieDao, CookieCache and DefaultCookieRegistry.
     * cookieRegistry builds this service, so the first cookie registry read also builds the TCF
     * service, the session handler and the session store.
     */
    private val ccpaService: Lazy<CcpaService> = lazy {
        val cookieDao = CookieDao(
            getNetworkAdapter().value,
        )
        val cookieCache = CookieCache(
            getLogger(),
            cookieDao,
            getNetworkAdapter().value,
        )
        CcpaService(
            getTcfService(),
            getSessionHandler(),
            cookieCache,
            getSessionStore(),
        )
    }

    /**
     * One SessionStore is shared by the TCF service and the CCPA service through
     * getSessionStore().
     */
    private val sessionStore: Lazy<SessionStore> = lazy {
        DefaultSessionStore()
    }

    /**
     * Builds two service-worker APIs: the HTTP one gets the tabs coordinator and the log one gets
     * the cache provider. reset() starts this adapter in both modes, and uiStateStore and
     * sessionRegistry also hold its value.
     */
    private var emptyAdapter: Lazy<EmptyAdapter> = lazy {
        val serviceWorkerHttp = ServiceWorkerHttpApi(
            getConsentManager(),
            getDomainsSource().value,
            getSerializer(),
            getTabsCoordinator().value,
        )
        val serviceWorkerLog = ServiceWorkerLogApi(
            getConsentManager(),
            getDomainsSource().value,
            getSerializer(),
            getCacheProvider(),
        )

        DefaultEmptyAdapter(
            getDispatcher(),
            getLogger(),
            serviceWorkerHttp,
            serviceWorkerLog,
            getStorage().value,
            getTcfService(),
            getCookieRegistry().value,
        )
    }

    /**
     * All three setup steps get the logger and storage, and only LoadSettingsStep also gets the
     * tracker. Reading this value builds a large part of the graph, including uiStateStore,
     * sessionRegistry, the cookie registry and the UI holder.
     */
    private var eventTracker: Lazy<EventTracker> = lazy {
        val loadSettings = LoadSettingsStep(
            getLogger(),
            getStorage().value,
            getTracker().value,
        )
        val serviceWorkerSetup = ServiceWorkerSetupStep(
            getLogger(),
            getStorage().value,
        )
        val trackControllerSetup = TrackControllerSetupStep(
            getLogger(),
            getStorage().value,
        )
        DefaultEventTracker(
            getUiStateStore(),
            getStorage().value,
            getCookieRegistry().value,
            getClockSource().value,
            getSessionRegistry().value,
            loadSettings,
            serviceWorkerSetup,
            trackControllerSetup,
            getTabsCoordinator().value,
            getUiHolder().value,
            getLogger(),
        )
    }

    /**
     * Uses the same logLevel() as the container logger, read again from the options.
     */
    private val settingsLogger: Lazy<SettingsLogger> = lazy {
        SettingsLogger(
            getBannerService(),
            getLogger(),
            usercentricsOptions.logLevel(),
        )
    }

    /**
     * Creating the sender first builds the settings loader, which in turn builds the attribute
     * service holder and the tabs coordinator. tearDown() reads this value, so a sender that was
     * never used is created only to be stopped.
     */
    private var reportSender: Lazy<ReportSender> = lazy {
        ReportSenderFactory().create(getSettingsLoader())
    }

    private val settingsLoader: Lazy<SettingsLoader> = lazy {
        SettingsLoader(
            getAttributeServiceHolder().value,
            getTabsCoordinator().value,
        )
    }

    /**
     * The default and named stores both come from the shared storage handler and are the two
     * halves given to CombinedStorage.
     */
    private var defaultStorage: Lazy<KeyValueStorage> = lazy {
        getStorageHandler().getDefault()
    }

    /**
     * trackerHolder and registryStore read this same named instance, so they work on the store
     * that CombinedStorage also covers.
     */
    private var namedStorage: Lazy<KeyValueStorage> = lazy {
        getStorageHandler().getNamed("usercentrics")
    }

    // Storage over both key-value stores, with the migrations added in this order
    private var storage: Lazy<Storage> = lazy {
        // All eight migrations act on this one CombinedStorage, the same object the builder wraps.
        // Building storage also builds the local storage needed by the eighth migration.
        val combinedStorage = CombinedStorage(getDefaultStorage().value, getNamedStorage().value)
        StorageImpl.Builder(combinedStorage, getLogger(), getSerializer())
            .addMigration(FirstStorageMigration(combinedStorage, getSerializer()))
            .addMigration(SecondStorageMigration(combinedStorage))
            .addMigration(ThirdStorageMigration(combinedStorage, getSerializer(), SdkDefaults.defaultValue()))
            .addMigration(FourthStorageMigration(combinedStorage))
            .addMigration(FifthStorageMigration(combinedStorage))
            .addMigration(SixthStorageMigration(combinedStorage, getSerializer()))
            .addMigration(SeventhStorageMigration(combinedStorage))
            .addMigration(EighthStorageMigration(combinedStorage, getSerializer(), getLocalStorage().value))
            .build()
    }

    /**
     * reset() calls initialize() on it only when lightweight() is false. settingsLoader also reads
     * it, so building the report sender builds this holder too.
     */
    private var attributeServiceHolder: Lazy<AttributeServiceHolder> = lazy {
        DefaultAttributeServiceHolder(
            getDispatcher(),
            getStorage().value,
            getAccountService(),
        )
    }

    /**
     * Wraps the attribute service, so reading it builds the cached attribute API, the storage and
     * the UI binder.
     */
    private var attributeHolder: Lazy<AttributeHolder> = lazy {
        DefaultAttributeHolder(getAttributeService())
    }

    /**
     * The chain is clock, then log bus, then tracker holder, then named storage, so a clock needs
     * only the named store and the serializer.
     */
    private var clockSource: Lazy<ClockSource> = lazy {
        DefaultClockSource(getLogBus())
    }

    private val trackerHolder: Lazy<TrackerHolder> = lazy {
        TrackerHolder(getNamedStorage().value)
    }

    private val logBus: Lazy<LogBus> = lazy {
        LogBus(getTrackerHolder(), getSerializer())
    }

    /**
     * Shares the network adapter with the CCPA service it receives.
     */
    private var cookieRegistry: Lazy<CookieRegistry> = lazy {
        DefaultCookieRegistry(getCcpaService(), getNetworkAdapter().value)
    }

    private var networkAdapter: Lazy<NetworkAdapter> = lazy {
        DefaultNetworkAdapter()
    }

    /**
     * Gathers the empty adapter, cookie registry, TCF service, storage, session registry and UI
     * holder. The event tracker is the only member in this container that reads it.
     */
    private val uiStateStore: Lazy<UiStateStore> = lazy {
        UiStateStore(
            getEmptyAdapter().value,
            getCookieRegistry().value,
            getTcfService(),
            getStorage().value,
            getSessionRegistry().value,
            getUiHolder().value,
            getLogger(),
        )
    }

    /**
     * Gets only storage and the logger; LoadSettingsStep receives this same instance.
     */
    private var tracker: Lazy<Tracker> = lazy {
        DefaultTracker(getStorage().value, getLogger())
    }

    /**
     * State and action calls each get their own API object and cached wrapper, and both talk
     * through the shared consent manager and domains source.
     */
    private val stateReducer: Lazy<StateReducer> = lazy {
        val actionApi = ActionApi(getConsentManager(), getDomainsSource().value)
        val stateApi = StateApi(getConsentManager(), getDomainsSource().value)
        DefaultStateReducer(
            CachedStateApi(
                stateApi,
                getSerializer(),
                getLogger(),
                getUiBinder().value,
                getConsentSettings().value,
            ),
            CachedActionApi(
                actionApi,
                getSerializer(),
                getLogger(),
                getUiBinder().value,
                getConsentSettings().value,
            ),
        )
    }

    /**
     * A new TaskRunner is built with each registry. The state reducer reaches the registry only
     * through StateReducerAdapter.
     */
    private var sessionRegistry: Lazy<SessionRegistry> = lazy {
        val stateAdapter = StateReducerAdapter(getStateReducer())
        val taskRunner = TaskRunner()
        DefaultSessionRegistry(
            getLogger(),
            getTcfService(),
            getStorage().value,
            getEmptyAdapter().value,
            getClockSource().value,
            getUiHolder().value,
            stateAdapter,
            getDispatcher(),
            taskRunner,
            getTabsCoordinator().value,
        )
    }

    /**
     * One serializer is shared by every cached layer, by storage and by its migrations.
     */
    private val serializer: Lazy<Serializer> = lazy {
        Serializer()
    }

    private val mainDispatcher: Lazy<CoroutineDispatcher> = lazy {
        Dispatchers.Main
    }

    private val defaultDispatcher: Lazy<CoroutineDispatcher> = lazy {
        Dispatchers.Default
    }

    /**
     * The main and default dispatchers come through open getters, so a subclass that overrides
     * them changes the dispatchers that AppDispatcher wraps.
     */
    private val dispatcher: Lazy<AppDispatcher> = lazy {
        AppDispatcher(getMainDispatcher(), getDefaultDispatcher())
    }

    /**
     * The context is passed as received and may be null. Storage, the UI binder and tearDown() all
     * use this one instance.
     */
    private var localStorage: Lazy<LocalStorage> = lazy {
        LocalStorageFactory().create(context)
    }

    /**
     * Reads the settings id from the cache provider config once, when built. The TCF service,
     * dispatcher and logger go to DefaultTcfCache alongside the API.
     */
    private val tcfCache: Lazy<TcfCache> = lazy {
        val tcfApi = TcfCacheApi(
            getDomainsSource().value,
            getConsentManager(),
            getCacheProvider().getConfig().getSettingsId(),
        )
        DefaultTcfCache(
            tcfApi,
            getTcfService(),
            getDispatcher(),
            getLogger(),
        )
    }

    private var platformStore: Lazy<PlatformStore> = lazy {
        DefaultPlatformStore()
    }

    /**
     * Takes the same platform store and named storage as the rest of the container. The cache
     * provider reads it when the provider is built.
     */
    private val registryStore: Lazy<RegistryStore> = lazy {
        DefaultRegistryStore(getPlatformStore().value, getNamedStorage().value)
    }

    /**
     * Every cached layer receives this binder's value, so the first cached API built also builds
     * local storage and the dispatcher.
     */
    private var uiBinder: Lazy<UiBinder> = lazy {
        DefaultUiBinder(getLocalStorage().value, getDispatcher())
    }

    /**
     * Gets the whole container as its ServiceRegistry instead of single dependencies.
     */
    private var tabsCoordinator: Lazy<TabsCoordinator> = lazy {
        DefaultTabsCoordinator(this)
    }

    /**
     * The only store that pairs its cached API with the clock source.
     */
    private var cmpStore: Lazy<CmpStore> = lazy {
        val cmpApi = CmpApi(getLogger(), getDomainsSource().value, getConsentManager())
        val cachedCmpApi = CachedCmpApi(
            cmpApi,
            getSerializer(),
            getLogger(),
            getUiBinder().value,
            getConsentSettings().value,
        )
        DefaultCmpStore(cachedCmpApi, getClockSource().value)
    }

    /**
     * The nullable context goes to the storage factory, and the store is backed by what create()
     * returns.
     */
    private var ccpaStore: Lazy<CcpaStore> = lazy {
        val storageFactory = CcpaStorageFactory(getLogger(), context)
        DefaultCcpaStore(storageFactory.create(), getLogger())
    }

    /**
     * The UI holder is built with storage, so reading it also runs storage setup, including the
     * migrations.
     */
    private var uiHolder: Lazy<UiHolder> = lazy {
        val uiApi = UiApi(getConsentManager(), getDomainsSource().value)
        val cachedUiApi = CachedUiApi(
            uiApi,
            getSerializer(),
            getLogger(),
            getUiBinder().value,
            getConsentSettings().value,
        )
        DefaultUiHolder(cachedUiApi, getStorage().value, getLogger())
    }

    /**
     * Each call builds a new DefaultLogger with its own LogWriter. The logger lazy calls it once,
     * so getLogger() returns one instance.
     */
    private fun createLogger(level: LogLevel): Logger {
        return DefaultLogger(level, LogWriter())
    }

    open fun getAccountService(): AccountService {
        return accountService.value
    }

    open fun getAttributeServiceHolder(): Lazy<AttributeServiceHolder> {
        return attributeServiceHolder
    }

    private fun getSessionStore(): SessionStore {
        return sessionStore.value
    }

    open fun getPlatformStore(): Lazy<PlatformStore> {
        return platformStore
    }

    open fun getEmptyAdapter(): Lazy<EmptyAdapter> {
        return emptyAdapter
    }

    open fun getBannerService(): BannerService {
        return bannerService.value
    }

    open fun getNamedStorage(): Lazy<KeyValueStorage> {
        return namedStorage
    }

    open fun getDefaultDispatcher(): CoroutineDispatcher {
        return defaultDispatcher.value
    }

    open fun getDefaultStorage(): Lazy<KeyValueStorage> {
        return defaultStorage
    }

    open fun getLocalStorage(): Lazy<LocalStorage> {
        return localStorage
    }

    open fun getNetworkAdapter(): Lazy<NetworkAdapter> {
        return networkAdapter
    }

    open fun getConsentService(): Lazy<ConsentService> {
        return consentService
    }

    open fun getConsentManager(): ConsentManager {
        return consentManager.value
    }

    open fun getAttributeHolder(): Lazy<AttributeHolder> {
        return attributeHolder
    }

    open fun getAttributeService(): AttributeService {
        return attributeService.value
    }

    open fun getReportSender(): Lazy<ReportSender> {
        return reportSender
    }

    private fun getTrackerHolder(): TrackerHolder {
        return trackerHolder.value
    }

    private fun getLogBus(): LogBus {
        return logBus.value
    }

    open fun getMainDispatcher(): CoroutineDispatcher {
        return mainDispatcher.value
    }

    /**
     * Stops the report sender first, creating it if it was never read. With clearData, local
     * storage is cleared inside a dispatched task, while the main storage is cleared on the
     * calling thread right after, so the main clear does not wait for the local one and may finish
     * first.
     */
    override fun tearDown(clearData: Boolean) {
        getReportSender().value.stop()
        if (clearData) {
            getDispatcher().dispatch {
                getLocalStorage().value.clearAll()
            }
            getStorage().value.clear()
        }
    }

    open fun getDomainsSource(): Lazy<DomainsSource> {
        return domainsSource
    }

    override fun getUiHolder(): Lazy<UiHolder> {
        return uiHolder
    }

    open fun getCmpStore(): Lazy<CmpStore> {
        return cmpStore
    }

    override fun getCookieRegistry(): Lazy<CookieRegistry> {
        return cookieRegistry
    }

    open fun getCcpaService(): CcpaService {
        return ccpaService.value
    }

    override fun getTcfService(): TcfService {
        return tcfService.value
    }

    private fun getStorageHandler(): StorageHandler {
        return storageHandler.value
    }

    override fun getStorage(): Lazy<Storage> {
        return storage
    }

    private fun getStateReducer(): StateReducer {
        return stateReducer.value
    }

    override fun getSerializer(): Serializer {
        return serializer.value
    }

    private fun getTimeSource(): Long {
        return timeSource.value
    }

    override fun getTcfCache(): Lazy<TcfCache> {
        return tcfCache
    }

    open fun getCacheProvider(): CacheProvider {
        return cacheProvider.value
    }

    override fun getSettingsLogger(): SettingsLogger {
        return settingsLogger.value
    }

    override fun getSessionHandler(): SessionHandler {
        return sessionHandler.value
    }

    override fun getCcpaStore(): Lazy<CcpaStore> {
        return ccpaStore
    }

    override fun getConsentSettings(): Lazy<ConsentSettings> {
        return consentSettings
    }

    override fun getRegistryStore(): RegistryStore {
        return registryStore.value
    }

    override fun getUiStateStore(): UiStateStore {
        return uiStateStore.value
    }

    override fun getLogger(): Logger {
        return logger.value
    }

    override fun getSettingsLoader(): SettingsLoader {
        return settingsLoader.value
    }

    override fun getTracker(): Lazy<Tracker> {
        return tracker
    }

    override fun getEventTracker(): Lazy<EventTracker> {
        return eventTracker
    }

    /**
     * Call after construction and before use: it pushes the controller id to the UI binder, then
     * starts the background parts.
     */
    override fun reset() {
        getUiBinder().value.setControllerId(controllerId)
        // The report sender and the attribute service holder start only when lightweight() is false. The
        // empty adapter starts in both cases.
        if (!usercentricsOptions.lightweight()) {
            getReportSender().value.start()
            getAttributeServiceHolder().value.initialize()
        }
        // Runs last, so in full mode the report sender and attribute service holder are already
        // started when the adapter starts.
        getEmptyAdapter().value.start()
    }

    override fun getTabsCoordinator(): Lazy<TabsCoordinator> {
        return tabsCoordinator
    }

    override fun getClockSource(): Lazy<ClockSource> {
        return clockSource
    }

    override fun getUiBinder(): Lazy<UiBinder> {
        return uiBinder
    }

    /**
     * Each lazy block that needs dispatching gets this one AppDispatcher through this getter.
     */
    override fun getDispatcher(): AppDispatcher {
        return dispatcher.value
    }

    override fun getSessionRegistry(): Lazy<SessionRegistry> {
        return sessionRegistry
    }
}
