/*
 * Tags each setValue with a rising count that observers compare against.
 */
package id.dalvavik.android.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData that does not replay: an observer gets only the values set after it started
 * observing, each once, so an event is not handled again when a new screen observes.
 */
class SingleLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Starting from the current count skips the latest value LiveData replays on subscribe.
        var seen = version
        super.observe(owner) {
            if (version > seen) {
                seen = version
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        // Bumped before super so the dispatch it triggers sees the newer count.
        version++
        super.setValue(value)
    }
}
