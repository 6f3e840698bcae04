/*
 * Turns an OrientationSensor's quaternion into azimuth, pitch and roll in degrees, written into
 * the caller's orientation array. Both entry points choose an axis mapping and delegate to
 * getRemappedOrientation. That function builds the rotation matrix, remaps it and may rotate it,
 * then extracts the angles. The caller supplies both arrays, so nothing is allocated per call.
 */
package app.orientation

import android.hardware.SensorManager
import android.opengl.Matrix
import android.view.Surface

fun getOrientationForDisplay(
    orientationSensor: OrientationSensor,
    rotationMatrix: FloatArray,
    orientation: FloatArray,
    displayRotation: Int = 0
) {
    // Remap the axes to follow the display rotation
    val rotationAxisX = when (displayRotation) {
        // Any rotation value other than the three listed falls back to the unremapped X and Y
        // axes.
        Surface.ROTATION_90 -> SensorManager.AXIS_Y
        Surface.ROTATION_180 -> SensorManager.AXIS_MINUS_X
        Surface.ROTATION_270 -> SensorManager.AXIS_MINUS_Y
        else -> SensorManager.AXIS_X
    }

    val rotationAxisY = when (displayRotation) {
        Surface.ROTATION_90 -> SensorManager.AXIS_MINUS_X
        Surface.ROTATION_180 -> SensorManager.AXIS_MINUS_Y
        Surface.ROTATION_270 -> SensorManager.AXIS_X
        else -> SensorManager.AXIS_Y
    }

    getRemappedOrientation(
        orientationSensor,
        rotationAxisX,
        rotationAxisY,
        rotationMatrix,
        orientation,
        null
    )
}

fun getOrientationFlipped(
    orientationSensor: OrientationSensor,
    rotationMatrix: FloatArray,
    orientation: FloatArray,
    rotation: Float?
) {
    // The device Y axis is mapped onto Z here, and a non-null rotation turns the matrix about Z
    // before the angles are read.
    getRemappedOrientation(
        orientationSensor,
        SensorManager.AXIS_X,
        SensorManager.AXIS_Z,
        rotationMatrix,
        orientation,
        rotation
    )

    // Flip the sign of pitch and roll
    orientation[1] = -orientation[1]
    orientation[2] = -orientation[2]
}


fun getRemappedOrientation(
    orientationSensor: OrientationSensor,
    rotationAxisX: Int,
    rotationAxisY: Int,
    rotationMatrix: FloatArray,
    orientation: FloatArray,
    rotation: Float?
) {
    SensorManager.getRotationMatrixFromVector(rotationMatrix, orientationSensor.getQuaternion())
    // The default X/Y mapping skips the remap, because mapping onto the same axes leaves the
    // matrix unchanged.
    if (rotationAxisX != SensorManager.AXIS_X || rotationAxisY != SensorManager.AXIS_Y) {
        SensorManager.remapCoordinateSystem(
            rotationMatrix,
            rotationAxisX,
            rotationAxisY,
            rotationMatrix
        )
    }

    // Matrix.rotateM takes degrees and works on a 4x4 matrix, so rotationMatrix needs 16 elements
    // whenever a nonzero rotation is passed.
    if (rotation != null && rotation != 0f) {
        Matrix.rotateM(rotationMatrix, 0, rotation, 0f, 0f, 1f)
    }

    SensorManager.getOrientation(rotationMatrix, orientation)

    // getOrientation writes radians, with indices 0, 1 and 2 holding azimuth, pitch and roll.
    orientation[0] = Math.toDegrees(orientation[0].toDouble()).toFloat()
    orientation[1] = Math.toDegrees(orientation[1].toDouble()).toFloat()
    orientation[2] = Math.toDegrees(orientation[2].toDouble()).toFloat()
}
