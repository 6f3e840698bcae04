/*
 * Runs one of many actions on a target object, with the action chosen by the integer kind given at
 * construction. Kind 0 closes the app. Kinds 1 to 20 each cast the target to one type and make a
 * single call on it. Every other kind treats the target as a CameraSession: it fills in the
 * session's provider, preview, analysis and capture use cases and selector, then binds them to the
 * session's lifecycle owner. The target's type is checked only when run() executes, so a target
 * that does not fit its kind fails then with a ClassCastException rather than at construction.
 */
package app.dispatch

import analyzers.FrameAnalyzer
import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.SilentAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.content.ContextCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.room.InvalidationTracker
import androidx.work.ListenableFutureKt
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.kylecorry.andromeda.camera.CameraSession
import com.bradelin.trailsense.main.MainActivity
import java.io.ByteArrayInputStream
import java.util.concurrent.CancellationException
import kotlin.system.exitProcess
import streams.StreamTasks
import surfaces.SurfaceFuture
import tasks.TaskHandle
import ui.PendingUpdate

class TaskRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // finishAffinity finishes this activity and every activity below it in the same task;
            // exitProcess(0) then ends the process, so nothing after it runs.
            0 -> {
                (target as MainActivity).finishAffinity()
                exitProcess(0)
            }
            // Kinds 1 to 20 only forward the cast target to the call shown; what that call does is
            // defined by the named type.
            1 -> Camera2CameraControl.d(target as Camera2CameraControl)
            2 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            3 -> (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            4 -> DeferrableSurfaces.b(target as SurfaceFuture)
            5 -> Futures.g(target as CallbackToFutureAdapter.Completer<*>)
            6 -> DualSurfaceProcessor.d(target as DualSurfaceProcessor)
            7 -> DualSurfaceProcessorNode.a(target as DualSurfaceProcessorNode)
            8 -> ProcessCameraProvider.b(target as ProcessCameraProvider)
            9 -> SilentAudioStream.a(target as AudioStream.AudioStreamCallback)
            10 -> Carousel.a(target as Carousel)
            11 -> DefaultSpecialEffectsController.g(target as ArrayList<*>)
            12 -> Fragment.c(target as Fragment)
            13 -> InvalidationTracker.a(target as InvalidationTracker)
            14 -> ListenableFutureKt.e(target as TaskHandle)
            15 -> BottomAppBar.a(target as View)
            16 -> CarouselLayoutManager.k(target as CarouselLayoutManager)
            17 -> DateSelector.a(target as EditText)
            18 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            19 -> StreamTasks.process(target as ByteArrayInputStream)
            20 -> (target as PendingUpdate).perform()
            else -> {
                // Builds the use cases and binds them to the lifecycle
                val session = target as CameraSession
                // Stays null when no provider could be obtained; the session still gets camera =
                // null and onCameraBound() is still called.
                var camera: Camera? = null
                try {
                    // get() blocks the running thread until the provider future completes. On
                    // cancellation or interruption only a message is logged and cameraProvider
                    // keeps its earlier value. A null providerFuture sets cameraProvider to null,
                    // and an ExecutionException is not caught, so it propagates out of run().
                    session.cameraProvider = session.providerFuture?.get()
                } catch (e: CancellationException) {
                    Log.i("Camera", "Unable to open camera because task was cancelled")
                } catch (e: InterruptedException) {
                    Log.i("Camera", "Unable to open camera because task was interrupted")
                }
                val builder = Preview.Builder()
                builder.setTargetAspectRatio(session.aspectRatio)
                // With stabilization off, both modes are set to 0, which is the OFF value of each
                // Camera2 key. Any failure only prints a stack trace, and the preview is still
                // built with default settings.
                if (!session.stabilizationEnabled) {
                    try {
                        Camera2Interop.Extender(builder)
                            .setCaptureRequestOption(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0)
                            .setCaptureRequestOption(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                session.preview = builder.build()
                val analysisBuilder = ImageAnalysis.Builder()
                val aspectRatio = session.aspectRatio
                val resolution = session.targetResolution
                // The resolution wins over the aspect ratio because CameraX rejects a builder that
                // has both set. The capture builder below follows the same rule.
                if (resolution != null) {
                    analysisBuilder.setTargetResolution(resolution)
                } else {
                    analysisBuilder.setTargetAspectRatio(aspectRatio)
                }
                // KEEP_ONLY_LATEST drops frames while the analyzer is busy, so frames never pile
                // up behind a slow analysis; frames arrive as RGBA_8888.
                analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                analysisBuilder.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                val analysis = analysisBuilder.build()
                // The analyzer runs on the main thread's executor.
                analysis.setAnalyzer(ContextCompat.getMainExecutor(session.context), FrameAnalyzer(session, 19))
                // Capture is built only when captureSettings exist, always with flash off.
                // Otherwise imageCapture is reset to null so that an earlier capture use case is
                // not bound again.
                val settings = session.captureSettings
                if (settings != null) {
                    val captureBuilder = ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_OFF)
                        .setCaptureMode(settings.captureMode)
                    if (resolution != null) {
                        captureBuilder.setTargetResolution(resolution)
                    } else {
                        captureBuilder.setTargetAspectRatio(aspectRatio)
                    }
                    session.imageCapture = captureBuilder.build()
                } else {
                    session.imageCapture = null
                }
                // A selector that is already set is kept; one is chosen from isBackCamera only
                // when none is set.
                if (session.cameraSelector == null) {
                    session.cameraSelector =
                        if (session.isBackCamera) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
                }
                val preview = session.preview
                val previewView = session.previewView
                preview?.setSurfaceProvider(previewView?.surfaceProvider)
                val provider = session.cameraProvider
                if (provider != null) {
                    val selector = session.cameraSelector ?: CameraSelector.DEFAULT_BACK_CAMERA
                    // The preview is bound only if there is a view to show it, analysis only if
                    // analyzeFrames is set, and capture only if it was built; nulls are dropped.
                    // Example: a preview view, analyzeFrames false and no captureSettings bind the
                    // preview alone.
                    val useCases = arrayOf<UseCase?>(
                        if (previewView != null) session.preview else null,
                        if (session.analyzeFrames) analysis else null,
                        session.imageCapture
                    ).filterNotNull().toTypedArray()
                    camera = provider.bindToLifecycle(session.lifecycleOwner, selector, *useCases)
                }
                session.camera = camera
                // Called on every path through this branch, including when camera is null.
                session.onCameraBound()
            }
        }
    }
}
