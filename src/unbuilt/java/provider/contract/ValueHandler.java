/*
 * Exposes a ValueGroup source and binds a new value through a ValueWriter.
 */
package provider.contract;

import app.values.ValueGroup;
import app.codec.ValueWriter;

public interface ValueHandler {
    ValueGroup getSource();

    void bind(ValueWriter writer, Object newValue);
}
