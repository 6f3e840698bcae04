package timer;

/**
 * An object that can be cancelled.
 */
public interface Cancellable {

    /**
     * Cancels whatever this object represents.
     */
    void cancel();

}
