/*
 * Contract for identifiable records that expose a Long key and a validity check.
 */
package app.model2;

import colors.Identifiable;

public interface Entity extends Identifiable {
    Long getKey();

    boolean isValid();
}
