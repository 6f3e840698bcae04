/*
 * An entity that also exposes a name through getName.
 */
package app.coordinate;

import app.entity.Entity;

public interface Named extends Entity {
    public String getName();
}
