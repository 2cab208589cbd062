/*
 * Declares the TcfCache interface and a default implementation combining its API, the TCF service,
 * a dispatcher and a logger.
 */
package tcfcache

import dispatch.AppDispatcher
import logging.Logger
import tcf.TcfService
import tcfapi.TcfCacheApi

interface TcfCache

class DefaultTcfCache(
    private val api: TcfCacheApi,
    private val tcfService: TcfService,
    private val dispatcher: AppDispatcher,
    private val logger: Logger,
) : TcfCache
