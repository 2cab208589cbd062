/*
 * Declares the SessionRegistry interface and a default implementation wired to logging, TCF,
 * storage, clock, UI holder, state adapter, dispatching and tabs dependencies; neither type
 * declares any members.
 */
package sessions

import adapters.EmptyAdapter
import clock.ClockSource
import dispatch.AppDispatcher
import dispatch.TaskRunner
import logging.Logger
import stateadapter.StateReducerAdapter
import storage.Storage
import tabs.TabsCoordinator
import tcf.TcfService
import uiholder.UiHolder

interface SessionRegistry

class DefaultSessionRegistry(
    private val logger: Logger,
    private val tcfService: TcfService,
    private val storage: Storage,
    private val emptyAdapter: EmptyAdapter,
    private val clockSource: ClockSource,
    private val uiHolder: UiHolder,
    private val stateAdapter: StateReducerAdapter,
    private val dispatcher: AppDispatcher,
    private val taskRunner: TaskRunner,
    private val tabsCoordinator: TabsCoordinator,
) : SessionRegistry
