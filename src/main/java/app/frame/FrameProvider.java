/*
 * Declares a provider that can hand back the provider for its caller's frame.
 */
package app.frame;

public interface FrameProvider {
    public FrameProvider getCallerFrame();
}
