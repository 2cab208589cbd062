/*
 * Declares the cookie layer's types: a network adapter, a DAO and a cache built on that adapter,
 * and a registry holding the CCPA service. None of these types declares behaviour; each only holds
 * its dependencies.
 */
package cookies

import ccpaservice.CcpaService
import logging.Logger

interface NetworkAdapter

class DefaultNetworkAdapter : NetworkAdapter

class CookieDao(private val networkAdapter: NetworkAdapter)

class CookieCache(private val logger: Logger, private val dao: CookieDao, private val networkAdapter: NetworkAdapter)

interface CookieRegistry

class DefaultCookieRegistry(
    private val ccpaService: CcpaService,
    private val networkAdapter: NetworkAdapter,
) : CookieRegistry
