/*
 * Creates non-daemon threads named from a per-factory prefix and a per-factory counter, placed in
 * the security manager's thread group or else the creator's group. A static counter numbers each
 * factory, so two factories with the same pool name still get distinct prefixes.
 */
package app.threading;

import android.text.TextUtils;

import androidx.camera.camera2.internal.S_2;

import com.bytedance.sdk.component.mn.r.t_2;
import com.bytedance.w.t.w.o.o$w;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, and incremented once per factory in the constructor.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber;
    public final o$w config;
    public final String namePrefix;

    public NamedThreadFactory(o$w config, String poolName) {
        this.threadNumber = new AtomicInteger(1);
        this.config = config;
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null
            ? securityManager.getThreadGroup()
            : Thread.currentThread().getThreadGroup();

        // TextUtils.isEmpty is also true for null, so a null name takes the default prefix too.
        // For the first factory, this yields "ttdefault-1-thread-".
        if (TextUtils.isEmpty(poolName)) {
            this.namePrefix = "ttdefault-" + poolNumber.getAndIncrement() + "-thread-";
        } else {
            this.namePrefix = S_2.A(poolName)
                .append(poolNumber.getAndIncrement())
                .append("-thread-")
                .toString();
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Numbering starts at 1, so the first thread of that factory is named
        // "ttdefault-1-thread-1".
        String threadName = this.namePrefix + this.threadNumber.getAndIncrement();
        Thread thread = new t_2(this.group, runnable, threadName, 0L);
        
        if (thread.isDaemon()) {
            // Forces non-daemon status even when the thread was created as a daemon.
            thread.setDaemon(false);
        }

        // Priority 1 when config is present and its a field is 1. Otherwise a thread whose
        // priority is not NORM_PRIORITY drops to 3, and the rest keep 5.
        if (this.config != null && this.config.a == 1) {
            thread.setPriority(1);
        } else if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(3);
        } else {
            thread.setPriority(Thread.NORM_PRIORITY);
        }

        return thread;
    }
}
