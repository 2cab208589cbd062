/*
 * Defines a startable adapter. The default adapter keeps its collaborators but uses none of them,
 * and start only flips a flag.
 */
package adapters

import cookies.CookieRegistry
import dispatch.AppDispatcher
import logging.Logger
import serviceworker.ServiceWorkerHttpApi
import serviceworker.ServiceWorkerLogApi
import storage.Storage
import tcf.TcfService

interface EmptyAdapter {
    fun start()
}

class DefaultEmptyAdapter(
    private val dispatcher: AppDispatcher,
    private val logger: Logger,
    private val httpApi: ServiceWorkerHttpApi,
    private val logApi: ServiceWorkerLogApi,
    private val storage: Storage,
    private val tcfService: TcfService,
    private val cookieRegistry: CookieRegistry,
) : EmptyAdapter {
    /**
     * False until start is first called. Only start sets it, and later calls leave it true.
     */
    var isStarted = false
        private set

    override fun start() { isStarted = true }
}
