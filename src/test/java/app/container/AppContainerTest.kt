/*
 * Checks AppContainer under Robolectric. Each getter must hand back one instance, storage
 * migrations must move data between the context's preference files, reset must store the
 * controller id and start services, and tearDown must stop the sender and clear data.
 * QueuedContainer holds back dispatched work until runTasks(), so tests can assert state before
 * and after clearing runs. A null context must keep all data in memory. The file-level suppression
 * covers the deprecated PreferenceManager used to read the default preferences.
 */
@file:Suppress("DEPRECATION")

package app.container

import adapters.DefaultEmptyAdapter
import android.content.Context
import android.preference.PreferenceManager
import attributesholder.DefaultAttributeServiceHolder
import com.usercentrics.sdk.UsercentricsOptions
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import localstorage.CONTROLLER_ID_KEY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reporting.DefaultReportSender
import storage.StorageImpl.Companion.MIGRATIONS_KEY

@RunWith(RobolectricTestRunner::class)
class AppContainerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Read through getters, so every use asks the context again.
     */
    private val defaultPrefs get() = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * The named store's file, where the migration count is kept.
     */
    private val namedPrefs get() = context.getSharedPreferences("usercentrics", Context.MODE_PRIVATE)

    /** Keeps what the container dispatches until runTasks(), so a test sees when it runs. */
    private class QueuedContainer(options: UsercentricsOptions, context: Context?) : AppContainer(options, context) {
        val tasks = mutableListOf<Runnable>()
        // Coroutines dispatched here only append to tasks; nothing runs until runTasks.
        private val queued = Executor { tasks += it }.asCoroutineDispatcher()
        override fun getDefaultDispatcher(): CoroutineDispatcher = queued
        // Copies and clears the queue first, so tasks queued while these run wait for the next
        // call.
        fun runTasks() = tasks.toList().also { tasks.clear() }.forEach { it.run() }
    }

    private fun options(controllerId: String? = "controller-1", lightweight: Boolean = false) =
        UsercentricsOptions("settings-1", controllerId, lightweight = lightweight)

    private fun AppContainer.controllerId() = getLocalStorage().value.get(CONTROLLER_ID_KEY)
    private fun AppContainer.senderStarted() = (getReportSender().value as DefaultReportSender).isStarted
    private fun AppContainer.holderInitialized() =
        (getAttributeServiceHolder().value as DefaultAttributeServiceHolder).isInitialized
    private fun AppContainer.adapterStarted() = (getEmptyAdapter().value as DefaultEmptyAdapter).isStarted

    /**
     * Getters return either a Lazy or the object itself; value() below unwraps both.
     */
    private fun getters(c: AppContainer): List<() -> Any> = listOf(
        c::getAccountService, c::getAttributeServiceHolder, c::getPlatformStore, c::getEmptyAdapter,
        c::getBannerService, c::getNamedStorage, c::getDefaultDispatcher, c::getDefaultStorage,
        c::getLocalStorage, c::getNetworkAdapter, c::getConsentService, c::getConsentManager,
        c::getAttributeHolder, c::getAttributeService, c::getReportSender, c::getMainDispatcher,
        c::getDomainsSource, c::getUiHolder, c::getCmpStore, c::getCookieRegistry, c::getCcpaService,
        c::getTcfService, c::getStorage, c::getSerializer, c::getTcfCache, c::getCacheProvider,
        c::getSettingsLogger, c::getSessionHandler, c::getCcpaStore, c::getConsentSettings,
        c::getRegistryStore, c::getUiStateStore, c::getLogger, c::getSettingsLoader, c::getTracker,
        c::getEventTracker, c::getTabsCoordinator, c::getClockSource, c::getUiBinder, c::getDispatcher,
        c::getSessionRegistry,
    )

    private fun value(x: Any): Any? = if (x is Lazy<*>) x.value else x

    @Test
    fun everyGetterBuildsItsServiceOnceOverTheContextStores() {
        // Written before the container exists, so the migrations see it when storage is built.
        defaultPrefs.edit().putString("session", "s1").commit()
        val c = AppContainer(options(), context)
        // Calling each getter twice must yield the very same object.
        getters(c).forEach { assertSame(value(it()), value(it())) }
        assertEquals("settings-1", c.getCacheProvider().getConfig().getSettingsId())
        // Second migration moved the value into the named store, then Fourth renamed it there.
        assertNull(defaultPrefs.getString("session", null))
        assertEquals("s1", namedPrefs.getString("session_data", null))
        // The default and named storages write to separate preference files.
        c.getDefaultStorage().value.put("k", "d")
        c.getNamedStorage().value.put("k", "n")
        assertEquals("d", defaultPrefs.getString("k", null))
        assertEquals("n", namedPrefs.getString("k", null))
    }

    @Test
    fun resetStoresControllerIdAndStartsServices() {
        val c = AppContainer(options(), context)
        c.reset()
        assertEquals("controller-1", c.controllerId())
        // A full reset starts the report sender, the attribute service holder and the empty
        // adapter.
        assertTrue(c.senderStarted() && c.holderInitialized() && c.adapterStarted())
    }

    @Test
    fun tearDownStopsSenderClearsCombinedStorageAndDispatchesLocalClearing() {
        val c = QueuedContainer(options(), context)
        c.reset()
        c.getDefaultStorage().value.put("k", "d")
        // Clearing empties both preference files at once, migration count included, but the
        // controller id stays until the queued task runs.
        c.tearDown(true)
        assertFalse(c.senderStarted())
        assertNull(defaultPrefs.getString("k", null))
        assertTrue(namedPrefs.all.isEmpty())
        assertEquals("controller-1", c.controllerId())
        c.runTasks()
        assertNull(c.controllerId())
    }

    @Test
    fun lightweightResetWithBlankControllerIdStartsOnlyTheAdapterUnderTheSettingsId() {
        // A blank controller id falls back to the settings id, and lightweight mode leaves the
        // sender and holder stopped.
        val c = AppContainer(options(" ", lightweight = true), context)
        c.reset()
        assertEquals("settings-1", c.controllerId())
        assertFalse(c.senderStarted() || c.holderInitialized())
        assertTrue(c.adapterStarted())
    }

    @Test
    fun tearDownWithoutClearDataClearsNothing() {
        val c = QueuedContainer(options(), context)
        c.reset()
        c.tearDown(false)
        // Without clearing nothing is dispatched, and the migration count of eight stays in the
        // named file.
        assertTrue(c.tasks.isEmpty())
        assertEquals("controller-1", c.controllerId())
        assertEquals("8", namedPrefs.getString(MIGRATIONS_KEY, null))
    }

    @Test
    fun nullContextKeepsEverythingInMemory() {
        // With no context, storage goes to memory and the real preference files stay empty.
        val c = QueuedContainer(options(), null)
        getters(c).forEach { value(it()) }
        c.reset()
        assertEquals("controller-1", c.controllerId())
        assertEquals("8", c.getNamedStorage().value.get(MIGRATIONS_KEY))
        assertTrue(namedPrefs.all.isEmpty() && context.getSharedPreferences("local_storage", 0).all.isEmpty())
        c.tearDown(true)
        c.runTasks()
        assertNull(c.controllerId())
        // tearDown(true) also clears the in-memory named store, dropping the migration count.
        assertNull(c.getNamedStorage().value.get(MIGRATIONS_KEY))
    }

    @Test
    fun secondBuildOverTheSameStoresAppliesNoMigrationAgain() {
        // The first build runs the migrations and records the count. The session value written
        // afterwards must stay where it is, because the second build finds nothing pending.
        AppContainer(options(), context).getStorage().value
        defaultPrefs.edit().putString("session", "late").commit()
        AppContainer(options(), context).getStorage().value
        assertEquals("late", defaultPrefs.getString("session", null))
        assertNull(namedPrefs.getString("session_data", null))
    }
}
