/*
 * Builds one of three objects for the cliff height fragment, chosen by index: 0 gives path
 * converters, 1 a DisplayService, any other value an altimeter. requireContext throws if the
 * fragment is not attached.
 */
package app.tools.ui

import app.sensors.factory.SensorFactory
import app.ui.AppModule
import app.ui.DisplayService
import com.bradelin.trailsense.tools.cliffheight.ui.ToolCliffHeightFragment
import functions.NoArgFunction

class ToolDependencyFactory(private val fragment: ToolCliffHeightFragment, private val index: Int) : NoArgFunction {
    override fun invoke(): Any {
        return when (index) {
            0 -> AppModule.pathConverters(fragment.requireContext())
            1 -> DisplayService(fragment.requireContext())
            else -> SensorFactory(fragment.requireContext()).altimeter()
        }
    }
}
