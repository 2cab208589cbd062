/*
 * A class holding the TCF service, session handler, cookie cache and session store; it declares no
 * methods.
 */
package ccpaservice

import cookies.CookieCache
import session.SessionHandler
import tcf.SessionStore
import tcf.TcfService

class CcpaService(
    private val tcfService: TcfService,
    private val sessionHandler: SessionHandler,
    private val cookieCache: CookieCache,
    private val sessionStore: SessionStore,
)
