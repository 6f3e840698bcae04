/*
 * Android sensor source that keeps the first component of the latest event as its reading and
 * reports a valid reading once any event has arrived. Every switch on variant has identical
 * branches, so the variant value does not change behaviour.
 */
package app.sensor.single;

import android.content.Context;
import android.hardware.SensorEvent;

import hardware.BaseSensor;

import sensors.FloatSensor;

/**
 * A single-axis scalar sensor source that captures the most recent value and reports presence once
 * any event has arrived.
 */
public final class SingleValueSensorSource extends BaseSensor implements FloatSensor {
    public final int variant;

    public SingleValueSensorSource(Context context, int sensorType, int axis, int variant) {
        super(context, sensorType, axis);
        this.variant = variant;
    }

    @Override
    public final void handleSensorEvent(SensorEvent event) {
        switch (variant) {
            case 0:
                // Only values[0] is kept; any other axes in the event are dropped.
                value = event.values[0];
                hasValue = true;
                break;

            default:
                value = event.values[0];
                hasValue = true;
                break;
        }
    }

    public float value;
    /**
     * Stays false until the first event, so getReading returns 0 before any event has been
     * received.
     */
    public boolean hasValue;

    @Override
    public boolean hasValidReading() {
        switch (variant) {
            case 0:
                return hasValue;

            default:
                return hasValue;
        }
    }

    @Override
    public float getReading() {
        switch (variant) {
            case 0:
                return value;

            default:
                return value;
        }
    }
}
