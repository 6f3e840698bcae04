/*
 * Holds a mutable count starting at zero and a handler created with this holder and kind 1.
 */
package fragments;

public final class CounterHolder {

    public int count = 0;

    public final ActivityResultHandler handler = new ActivityResultHandler(this, 1);
}
