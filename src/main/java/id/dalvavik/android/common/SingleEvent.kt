package id.dalvavik.android.common

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Once handled, later getContentIfNotHandled calls skip the handler, while peekContent still
 * returns the value.
 */
open class SingleEvent<out T>(private val content: T) {

    val hasBeenHandled = AtomicBoolean(false)

    /**
     * Passes the content to handleContent and prevents its use again.
     */
    fun getContentIfNotHandled(handleContent: (T) -> Unit) {
        if (hasBeenHandled.get()) { return }

        hasBeenHandled.set(true)
        handleContent(content)
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
