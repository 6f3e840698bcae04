/*
 * Computes thread pool sizing once when the class loads and exposes two shared priority queues as
 * static fields.
 */
package app.threading;

import java.util.concurrent.PriorityBlockingQueue;

public abstract class ThreadPools {
    public static final int corePoolSize;
    public static final int maxPoolSize;
    public static final PriorityBlockingQueue highPriorityQueue;
    public static final PriorityBlockingQueue lowPriorityQueue;

    // 初始化静态变量
    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Half the cores plus one, using integer division, with a floor of 4: 2 cores give 2,
        // which is raised to 4, and 16 cores give 9.
        int threadCount = cpuCount / 2 + 1;
        
        if (threadCount < 4) {
            threadCount = 4;
        }
        
        corePoolSize = threadCount;
        maxPoolSize = threadCount;
        
        highPriorityQueue = new PriorityBlockingQueue<>();
        lowPriorityQueue = new PriorityBlockingQueue<>();
    }
}
