/*
 * Wraps Util.clearAuth in a singleton no-argument function object, so it fits wherever a () ->
 * Unit is expected.
 */
package id.dalvavik.android

import id.dalvavik.android.common.Util

object ClearAuthAction : () -> Unit {
    override fun invoke() {
        Util.clearAuth()
    }
}
