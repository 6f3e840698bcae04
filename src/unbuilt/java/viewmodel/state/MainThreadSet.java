/*
 * Holds a set of observers behind a main-thread check. checkMainThread caches the main looper's
 * thread in the shared ComparatorUtils.mainThread field on first use. Calls from any other thread
 * get an IllegalStateException.
 */
package viewmodel.state;

import app.common.ComparatorUtils;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadSet {
    public final HashSet observers = new HashSet();

    public final void checkMainThread() {
        if(ComparatorUtils.mainThread == null) {
            ComparatorUtils.mainThread = Looper.getMainLooper().getThread();
        }

        // Compared by reference against the cached main thread.
        Thread current = Thread.currentThread();
        if(current != ComparatorUtils.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        } else {
            Iterator iterator = this.observers.iterator();

            while(iterator.hasNext()) {
                Object observer = iterator.next();
                observer.getClass();
                throw new ClassCastException();
            }

        }
    }
}
