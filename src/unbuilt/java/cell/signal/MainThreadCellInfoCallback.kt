/*
 * Relays TelephonyManager cell info to a CellInfoListener on the main thread, and relays an error
 * as an empty list.
 */
package cell.signal

import android.os.Handler
import android.os.Looper
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import com.kylecorry.andromeda.signal.CellInfoListener

class MainThreadCellInfoCallback(private val listener: CellInfoListener) : TelephonyManager.CellInfoCallback() {

    override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
        try {
            // Any exception while posting is swallowed, and the listener is then not called.
            Handler(Looper.getMainLooper()).post { listener.onResult(cellInfo) }
        } catch (e: Exception) { }
    }

    override fun onError(errorCode: Int, detail: Throwable?) {
        onCellInfo(mutableListOf())
    }
}
