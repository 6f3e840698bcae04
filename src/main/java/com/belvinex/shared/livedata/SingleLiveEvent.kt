/*
 * A LiveData that forwards a value only if it was set since the last delivery. setValue raises the
 * shared pending flag, and the first observer to deliver clears it, so only one observer receives
 * each value.
 */
package com.belvinex.shared.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T?>() {
    val pending: AtomicBoolean = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // Deliver only values set since the last delivery
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        // The flag is raised before super.setValue because that call dispatches at once to active
        // observers, which check the flag.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Sets a null value.
     */
    fun call() {

        value = null
    }

}
