package paths

import app.geometry.PixelCoordinate

/**
 * A path as a map shows it: its colour and its points.
 */
data class MapPath(val color: Int, val points: List<PixelCoordinate>)
