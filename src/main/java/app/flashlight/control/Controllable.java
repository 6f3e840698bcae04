/*
 * Declares a start and a stop operation for components switched on and off.
 */
package app.flashlight.control;

public interface Controllable {
    void stop();
    void start();
}
