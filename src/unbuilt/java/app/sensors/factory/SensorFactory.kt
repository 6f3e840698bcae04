/*
 * Builds one object on demand for a sensor module, chosen by kind: a GPS sensor, the value of the
 * process-wide ObjectHolder, or a UserSettings for the module's context.
 */
package app.sensors.factory

import com.bradelin.trailsense.shared.sensors.SensorProvider
import com.bradelin.trailsense.shared.sensors.gps.TimedGps
import core.ObjectHolder
import location.GpsSensor
import settings.UserSettings

class SensorFactory(private val sensorModule: SensorProvider, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // When the user setting asks for the wrapper, the GPS sensor is wrapped in TimedGps
            // with the module's timeout. In both cases the sensor uses the module's update
            // interval.
            0 -> if ((sensorModule.settings.value as UserSettings).useGpsWrapper) {
                TimedGps(
                    GpsSensor(sensorModule.context.applicationContext, sensorModule.updateInterval),
                    sensorModule.timeout
                )
            } else {
                GpsSensor(sensorModule.context.applicationContext, sensorModule.updateInterval)
            }
            1 -> {
                val context = sensorModule.context
                // Shared holder is created once from the application context
                if (ObjectHolder.instance == null) {
                    ObjectHolder.instance = ObjectHolder(context.applicationContext, 6)
                }
                ObjectHolder.instance!!.value as com.kylecorry.andromeda.preferences.a_2
            }
            else -> UserSettings(sensorModule.context)
        }
    }
}
