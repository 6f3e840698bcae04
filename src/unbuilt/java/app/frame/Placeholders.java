/*
 * Holds a shared empty FrameCache built from three nulls, plus a mutable static current cache.
 */
package app.frame;

import app.cache.FrameCache;

public abstract class Placeholders {
    public static final FrameCache EMPTY = new FrameCache(null, null, null);
    public static FrameCache current;
}
