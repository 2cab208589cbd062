package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppDispatcher(private val main: CoroutineDispatcher, private val default: CoroutineDispatcher) {
    /** Launches [block] on the default dispatcher and returns at once. */
    fun dispatch(block: suspend CoroutineScope.() -> Unit) {
        // Each call makes its own scope, so launched jobs share no parent here.
        CoroutineScope(default).launch(block = block)
    }
}

class TaskRunner
