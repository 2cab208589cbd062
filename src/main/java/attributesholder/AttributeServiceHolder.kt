/*
 * Defines a holder that is initialized once. The default holder keeps its dispatcher, storage and
 * account service and only records that initialize was called.
 */
package attributesholder

import dispatch.AppDispatcher
import domains.AccountService
import storage.Storage

interface AttributeServiceHolder {
    fun initialize()
}

class DefaultAttributeServiceHolder(
    private val dispatcher: AppDispatcher,
    private val storage: Storage,
    private val accountService: AccountService,
) : AttributeServiceHolder {
    var isInitialized = false
        private set

    override fun initialize() { isInitialized = true }
}
