package cell.signal

import com.kylecorry.andromeda.core.sensors.Quality
import com.kylecorry.andromeda.signal.CellNetwork

/**
 * A reading of a signal from a cell network
 * @param id The id of the signal
 * @param strength The strength of the cell signal
 * @param dbm The dBm value of the cell signal
 * @param quality The quality of the cell signal
 * @param network The network type of the signal source
 */
data class CellSignal(
    val id: String,
    val strength: Float,
    val dbm: Int,
    val quality: Quality,
    val network: CellNetwork
)
