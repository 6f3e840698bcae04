/*
 * A Callback1 whose invoke returns null for any argument; the two shared instances differ only in
 * index, and both switch branches return null.
 */
package core.functions;

import app.callbacks.Callback1;

public final class NullFunction implements Callback1 {

    public static final NullFunction zeroIndex = new NullFunction(0);
    public static final NullFunction oneIndex = new NullFunction(1);
    public final int index;

    public NullFunction(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object o) {
        switch (index) {
            case 0:
                return null;
            default:
                return null;
        }
    }
}
