/*
 * Adapts a Callback1 by kind: kind 0 calls it only for its effect and returns Unit, and any other
 * kind returns its result cast to CharSequence.
 */
package fragments;

import functions.Callback1;

import kotlin.Unit;

public final class CharSequenceFunction implements Callback1 {

    public final Callback1 function;
    public final int kind;

    public CharSequenceFunction(int kind, Callback1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                this.function.invoke(value);
                return Unit.INSTANCE;
            // A non-null result that is not a CharSequence throws ClassCastException here; kind 1
            // and every other non-zero kind behave the same.
            case 1:
                return (CharSequence) this.function.invoke(value);
            default:
                return (CharSequence) this.function.invoke(value);
        }
    }
}
