/*
 * Declares the UI state store, which gathers the empty adapter, cookie registry, TCF service,
 * storage, session registry, UI holder and logger into one object.
 */
package uistate

import adapters.EmptyAdapter
import cookies.CookieRegistry
import logging.Logger
import sessions.SessionRegistry
import storage.Storage
import tcf.TcfService
import uiholder.UiHolder

class UiStateStore(
    private val emptyAdapter: EmptyAdapter,
    private val cookieRegistry: CookieRegistry,
    private val tcfService: TcfService,
    private val storage: Storage,
    private val sessionRegistry: SessionRegistry,
    private val uiHolder: UiHolder,
    private val logger: Logger,
)
