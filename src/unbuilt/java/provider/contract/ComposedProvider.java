/*
 * Joins ValueHandler and ValueProvider; both declare the same getSource, so one implementation
 * serves both.
 */
package provider.contract;

public interface ComposedProvider extends ValueHandler, ValueProvider {
}
