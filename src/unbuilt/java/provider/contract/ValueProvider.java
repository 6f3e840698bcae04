/*
 * Exposes a ValueGroup source and resolves a value for a given ResultType.
 */
package provider.contract;

import app.values.ValueGroup;
import app.codec.ResultType;

public interface ValueProvider {
    ValueGroup getSource();

    Object resolve(ResultType resultType);
}
