package com.bradelin.trailsense.tools.maps.infrastructure.layers

import app.geometry.PixelCoordinate

/**
 * Map layer that highlights one path; its renderer holds the colour and points it draws.
 */
class HighlightLayer {
    val renderer = PathRenderer()

    class PathRenderer {
        var color: Int = 0
        // Null until a path is set; colour 0 is fully transparent as an ARGB int.
        var points: List<PixelCoordinate>? = null
    }
}
