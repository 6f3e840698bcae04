/*
 * Produces a Vector2 from a render detail, a source rectangle and render settings.
 */
package app.render;

import android.graphics.RectF;

import app.config.RenderSettings;
import app.core.RenderDetail;
import app.geometry.Vector2;

public interface Renderer {
    public Vector2 render(RenderDetail detail, RectF source, RenderSettings settings);
}
