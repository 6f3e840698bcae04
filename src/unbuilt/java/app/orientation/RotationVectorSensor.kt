/*
 * Reads a rotation-vector style sensor of the given type and keeps the latest quaternion in (x, y,
 * z, w) order. This matches the gyroscope sensor's layout and the input that
 * getRotationMatrixFromVector expects. Writes and copies share one lock.
 */
package app.orientation

import android.content.Context
import android.hardware.SensorEvent
import android.hardware.SensorManager

import geometry.Quaternion
import math.Quaternions
import sensors.BaseSensor

class RotationVectorSensor(context: Context, sensorType: Int) :
    BaseSensor(context, sensorType, 1), OrientationSensor {
    @JvmField
    val quaternion: FloatArray = Quaternion.identity.toFloatArray()

    val lock = Any()

    var hasData = false

    override fun handleSensorEvent(event: SensorEvent) {
        synchronized(lock) {
            // The quaternion is written with w first and is reordered below in the same locked
            // block, so readers never see the mixed order.
            SensorManager.getQuaternionFromVector(quaternion, event.values)

            // Reorder from (w, x, y, z) to (x, y, z, w)
            val w: Float = quaternion[0]
            val x: Float = quaternion[1]
            val y: Float = quaternion[2]
            val z: Float = quaternion[3]
            quaternion[0] = x
            quaternion[1] = y
            quaternion[2] = z
            quaternion[3] = w

            val headingAccuracy = if (event.values.size > 4 && event.values[4] > 0) {
                event.values[4]
            } else {
                null
            }
            if (headingAccuracy != null) {
                Math.toDegrees(headingAccuracy.toDouble())
            }
        }
        // hasData is set outside the lock and becomes true after the first event.
        hasData = true
    }


    override val orientation: Quaternion
        get() = Quaternions.fromArray(getQuaternion())

    /**
     * Returns a copy, so callers can keep or change the array without racing the next sensor
     * event.
     */
    override fun getQuaternion(): FloatArray {
        synchronized(lock) {
            return quaternion.clone()
        }
    }

    override val isReady get() = hasData
}
