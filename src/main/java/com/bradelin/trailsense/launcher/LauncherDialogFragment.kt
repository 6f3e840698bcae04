package com.bradelin.trailsense.launcher

/**
 * The launcher's agreement sheet, and where it is opened from.
 */
object LauncherDialogFragment {
    /**
     * The only entrance defined here; callers pass it to say where the sheet was opened from.
     */
    const val ENTRANCE = 0
}
