/*
 * Runs one of several actions chosen by the integer code a, using the untyped fields b_3, c and d
 * as its arguments. Codes 0 through 9 cast the fields and pass them to a static helper on the type
 * of b_3. Code 10 shows a dialog from a fragment, and codes 11 and 12 deliver an HTTP outcome to a
 * callback. Code 13 and every other code store a value into a MutableLiveData while holding the
 * monitor of b_3. A cast that does not fit the chosen code throws ClassCastException only when run
 * is called.
 */
package androidx.camera.core.processing

import android.util.Size

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper

import com.kylecorry.andromeda.fragments.AndromedaFragment
import com.bradelin.trailsense.shared.DialogAction

import concurrent.ResultFuture
import dialogs.Dialogs
import app.document.UriConsumer
import http.Call
import http.CallbackRelay
import http.HttpResponse
import http.ResponseCallback
import observed.ObservedValue

import java.io.IOException
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

/**
 * The fields are only read inside run, so the meaning and required type of each one depends
 * entirely on a.
 */
class c_2(val b_3: Any?, val c: Any?, val d: Any?, val a: Int) :
    Runnable {
    override fun run() {
        when (a) {
            0 -> DefaultSurfaceProcessor.m(
                b_3 as DefaultSurfaceProcessor,
                c as Runnable,
                d as Runnable
            )

            1 -> InternalImageProcessor.b(
                b_3 as InternalImageProcessor,
                c as ImageProcessor.Request,
                d as CallbackToFutureAdapter.Completer<ImageProcessor.Response>
            )

            2 -> SurfaceProcessorNode.a(
                b_3 as SurfaceProcessorNode,
                c as SurfaceEdge,
                d as MutableMap.MutableEntry<*, *>
            )

            3 -> DualSurfaceProcessor.a(
                b_3 as DualSurfaceProcessor,
                c as Runnable,
                d as Runnable
            )

            4 -> AudioSource.b(b_3 as AudioSource, c as Executor, d as AudioSource.AudioSourceCallback)
            5 -> BufferedAudioStream.e(
                b_3 as BufferedAudioStream,
                c as AudioStream.AudioStreamCallback,
                d as Executor
            )

            6 -> QueryInterceptorDatabase.w(b_3 as QueryInterceptorDatabase, c as String, d as Array<Any?>)

            7 -> QueryInterceptorDatabase.d(b_3 as QueryInterceptorDatabase, c as String, d as List<*>)
            8 -> Processor.c(
                b_3 as Processor,
                c as ResultFuture,
                d as WorkerWrapper
            )

            9 -> WorkLauncherImpl.a(
                b_3 as WorkLauncherImpl,
                c as StartStopToken,
                d as WorkerParameters.RuntimeExtras
            )

            10 -> {
                val fragment = b_3 as AndromedaFragment
                // The title, message and button text come from string resources read through the
                // fragment's context, and requireContext throws if the fragment is not attached.
                // The DialogAction is built from the fragment, c and d, and is passed along with
                // 872 as the final arguments.
                Dialogs.showDialog(
                    Dialogs.INSTANCE,
                    fragment.requireContext(),
                    fragment.requireContext().getString(2131951767),
                    fragment.requireContext().getString(2131951766),
                    null,
                    fragment.requireContext().getString(2131952284),
                    null,
                    DialogAction(
                        fragment, c as UriConsumer, d as Size
                    ),
                    872
                )
            }

            11 -> {
                val call = (b_3 as CallbackRelay).delegate as Call
                // A call that was cancelled after its response arrived is reported to the callback
                // as a failure with an IOException, so a cancelled call never gets onResponse.
                if (call.delegate.isCanceled()) {
                    val callback = c as ResponseCallback
                    val canceled: Exception = IOException("Canceled")
                    callback.onFailure(call, canceled)
                } else {
                    (c as ResponseCallback).onResponse(call, d as HttpResponse)
                }
            }

            12 -> {
                val call = (b_3 as CallbackRelay).delegate as Call
                val callback = c as ResponseCallback
                val e = d as Throwable
                callback.onFailure(call, e)
            }

            // b_3 is the lock object and must be non-null, because the !! throws
            // NullPointerException otherwise. The element of c must already be a MutableLiveData.
            // Code 13 requires d to be an ObservedValue, while other codes store d as it is,
            // including null.
            13 -> synchronized(b_3!!) {
                ((c as Ref.ObjectRef<*>).element as MutableLiveData<Any?>).value =
                    d as ObservedValue
            }

            else -> synchronized(b_3!!) {
                ((c as Ref.ObjectRef<*>).element as MutableLiveData<Any?>).value =
                    d
            }
        }
    }
}
