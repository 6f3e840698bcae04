/*
 * Builds one dependency of a VelvaLix fragment on demand, chosen by kind: a sensor module, a
 * settings object, the fragment's sensor, or the shared ObjectHolder value. Each branch relies on
 * the fragment being attached.
 */
package app.velvalix

import app.sensors.factory.SensorModule
import com.bradelin.trailsense.tools.velvalix.ui.VelvaLixFragment
import core.ObjectHolder
import settings.SettingsProvider

class VelvaLixFactory(private val fragment: VelvaLixFragment, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> SensorModule(fragment.requireContext())
            1 -> SettingsProvider.factory.create(fragment.requireContext())
            // This reads the module the fragment already holds instead of building a new one.
            2 -> (fragment.sensorModule.value as SensorModule).getSensor()
            else -> {
                val context = fragment.requireContext()
                // Shared holder is created once from the application context
                if (ObjectHolder.instance == null) {
                    ObjectHolder.instance = ObjectHolder(context.applicationContext, 6)
                }
                ObjectHolder.instance!!.value as com.kylecorry.andromeda.preferences.a_2
            }
        }
    }
}
