/*
 * Tracks orientation by integrating angular rates into a running unit quaternion stored as (x, y,
 * z, w). Each event turns the rate and the time since the previous event into a small rotation and
 * multiplies it into the running quaternion, then renormalizes. Readers get a copy taken under the
 * same lock, so they never see a half-updated value.
 */
package app.orientation

import android.content.Context
import android.hardware.SensorEvent

import geometry.Quaternion
import math.Quaternions
import sensors.BaseSensor
import vectors.QuaternionMath

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A gyroscope only orientation sensor
 */
class GyroscopeOrientationSensor(context: Context) : BaseSensor(context, 4, 1), OrientationSensor {
    /**
     * Zero means no event has been seen yet. The first event only records its timestamp, because a
     * time step needs two events.
     */
    var lastTimestamp = 0L

    var ready = false

    val epsilon = 1e-5f
    val rotationMatrix = Quaternion.identity.toFloatArray()
    val angles = FloatArray(3)
    val nanosToSeconds = 1.0f / 1000000000.0f
    val deltaQuaternion = Quaternion.identity.toFloatArray()
    val lock = Any()

    override fun handleSensorEvent(event: SensorEvent) {
        if (event.values.size < 3) {
            return
        }

        if (lastTimestamp == 0L) {
            lastTimestamp = event.timestamp
            return
        }

        val dt = (event.timestamp - lastTimestamp) * nanosToSeconds
        lastTimestamp = event.timestamp
        val rotX = event.values[0]
        val rotY = event.values[1]
        val rotZ = event.values[2]

        var magnitude = sqrt(rotX * rotX + rotY * rotY + rotZ * rotZ)

        var rotXNorm = rotX
        var rotYNorm = rotY
        var rotZNorm = rotZ
        val theta: Double

        // Below epsilon the axis stays unnormalized, but theta is then near zero, so sin(theta/2)
        // is near zero and the step is close to identity.
        if (magnitude > epsilon) {
            rotXNorm /= magnitude
            rotYNorm /= magnitude
            rotZNorm /= magnitude
        }

        // For example, a magnitude of 2 over dt = 0.01 s (timestamps 10,000,000 ns apart) gives
        // theta = 0.02. The step then has w = cos(0.01) ≈ 0.99995 and an axis scaled by sin(0.01)
        // ≈ 0.01.
        theta = (magnitude * dt).toDouble()
        val thetaOverTwo = theta / 2.0f
        val sinThetaOverTwo = sin(thetaOverTwo).toFloat()
        val cosThetaOverTwo = cos(thetaOverTwo).toFloat()
        synchronized(lock) {
            angles[0] = Math.toDegrees(rotXNorm.toDouble()).toFloat()
            angles[1] = Math.toDegrees(rotYNorm.toDouble()).toFloat()
            angles[2] = Math.toDegrees(rotZNorm.toDouble()).toFloat()

            deltaQuaternion[0] = sinThetaOverTwo * rotXNorm
            deltaQuaternion[1] = sinThetaOverTwo * rotYNorm
            deltaQuaternion[2] = sinThetaOverTwo * rotZNorm
            deltaQuaternion[3] = cosThetaOverTwo

            QuaternionMath.multiply(rotationMatrix, deltaQuaternion, rotationMatrix)
            // Renormalizing after every multiply stops rounding errors from slowly pulling the
            // quaternion off unit length.
            QuaternionMath.normalize(rotationMatrix, rotationMatrix)
        }
        // ready becomes true only after the first integrated step, not on the event that only
        // seeds the timestamp.
        ready = true
    }

    override val orientation: Quaternion
        get() = Quaternions.fromArray(getQuaternion())

    override fun getQuaternion(): FloatArray {
        synchronized(lock) {
            return rotationMatrix.clone()
        }
    }

    override val isReady: Boolean
        get() = ready

}
