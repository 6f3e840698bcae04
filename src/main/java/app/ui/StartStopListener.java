/*
 * Contract for objects notified through two no-argument hooks, onStart and onStop.
 */
package app.ui;

public interface StartStopListener {

    public abstract void onStart();

    public abstract void onStop();

}
