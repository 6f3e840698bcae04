/*
 * Runs one of four background jobs picked by the kind code stored with its payload. The jobs are:
 * report whether the device is online and then commit the store, post a JSON crash report over
 * HTTP, clear a holder's flag, or drain a task runner's queue. Each branch casts the payload to
 * the type it expects, so a kind paired with the wrong payload fails at the cast. The no-argument
 * constructor leaves kind at 0 and payload null.
 */
package app.diagnostics

import android.content.Context
import android.net.ConnectivityManager
import com.bytedance.sdk.component.utils.qt
import core.FlagHolder
import env.ApmGlobals
import http.HttpHelper
import network.NetworkTask
import org.json.JSONException
import org.json.JSONObject
import store.ApmStore
import tasks.TaskRunner
import util.Utils
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

class BackgroundWorker() : Runnable {

    /**
     * Kind selects the branch in run: 0, 1 and 2 pick fixed jobs, and any other value runs the
     * task-runner loop.
     */
    constructor(payload: Any?, kind: Int) : this() {
        this.payload = payload
        this.kind = kind
    }

    var payload: Any? = null
    private var kind: Int = 0

    override fun run() {
        when (kind) {
            0 -> {
                // Reports whether a network connection is currently available
                val context = payload as Context
                try {
                    val networkTask = NetworkTask(8)
                    networkTask.context = context
                    val isOnline = try {
                        // A missing service or any exception while querying it counts as offline.
                        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        if (cm != null) {
                            @Suppress("DEPRECATION")
                            val ni = cm.activeNetworkInfo
                            ni != null && ni.isAvailable
                        } else false
                    } catch (e: Exception) {
                        false
                    }
                    networkTask.setAvailable(isOnline)
                } catch (e: Throwable) {
                    // Failures while reporting the network state are ignored
                } finally {
                    // The commit runs even if building or reporting the network task throws.
                    ApmStore.of(Utils.current()).commit()
                }
            }
            1 -> {
                val json = payload as JSONObject
                ApmGlobals.tracker.refresh()
                try {
                    // If tagging the upload scene fails, the error is logged and the report is
                    // still posted.
                    json.put("upload_scene", "direct")
                } catch (e: JSONException) {
                    qt.w(e)
                }
                HttpHelper.post("https://apmplus.volces.com/apm/collect/crash", json.toString(), true)
            }
            2 -> {
                val flagHolder = payload as FlagHolder
                flagHolder.flag = false
            }
            else -> {
                // Runs queued tasks until none is left; on failure the loop is handed back to the executor
                val runner = payload as TaskRunner
                while (true) {
                    // The worker waits for the next task under the runner's lock, and a null task
                    // ends this worker.
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    } ?: return
                    val taskQueue = task.queue!!
                    val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                    // t stays -1 when FINE logging is off, and the code reads it only when logging
                    // is on.
                    val t = if (loggable) {
                        val now = System.nanoTime()
                        Utils.log(task, taskQueue, "starting")
                        now
                    } else -1L
                    try {
                        TaskRunner.runTask(runner, task)
                    } catch (e: Throwable) {
                        try {
                            (runner.backend.value as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (loggable) {
                                Utils.log(task, taskQueue, "failed a run in " + Utils.formatDuration(System.nanoTime() - t))
                            }
                        }
                    }
                    if (loggable) {
                        Utils.log(task, taskQueue, "finished run in " + Utils.formatDuration(System.nanoTime() - t))
                    }
                }
            }
        }
    }
}
