package cell.signal

import com.kylecorry.andromeda.signal.CellNetwork
import java.time.Instant

/** A reading of a cell signal
 * @param id The id of the signal
 * @param time The time the reading was taken
 * @param dbm The dBm value of the cell signal
 * @param level The raw level value of the cell signal
 * @param network The network type of the signal source
 */
data class RawCellSignal(
    val id: String,
    val time: Instant,
    val dbm: Int,
    val level: Int,
    val network: CellNetwork,
)
