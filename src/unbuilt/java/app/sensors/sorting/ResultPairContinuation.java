/*
 * Adapts a two-argument callback into a coroutine resume: the accepted flag and a second value are
 * paired and passed to the SafeContinuation. The kind sets the expected type of the second value,
 * which is a share selection, a named coordinate or a picker result. A mismatched type throws
 * ClassCastException, while a null value passes the casts.
 */
package app.sensors.sorting;

import stdlib.Unit;

import coroutines.SafeContinuation;

import app.coordinate.NamedCoordinate;

import functions.Callback2;

import picker.PickerResult;

import share.ShareSelection;

import kotlin.Pair;

public final class ResultPairContinuation implements Callback2 {

    /**
     * 0 expects a ShareSelection, 1 expects a NamedCoordinate, and any other value expects a
     * PickerResult.
     */
    public final int kind;
    public final SafeContinuation continuation;

    public ResultPairContinuation(SafeContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Boolean accepted = (Boolean) first;
                ShareSelection selection = (ShareSelection) second;
                Pair pair = new Pair<>(accepted, selection);
                // Resumes the suspended caller with the pair, and the callback then returns Unit
                // to satisfy its function type.
                this.continuation.resumeWith(pair);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean accepted = (Boolean) first;
                NamedCoordinate coordinate = (NamedCoordinate) second;
                Pair pair = new Pair<>(accepted, coordinate);
                this.continuation.resumeWith(pair);
                return Unit.INSTANCE;
            }
            default: {
                Boolean accepted = (Boolean) first;
                PickerResult pickerResult = (PickerResult) second;
                Pair pair = new Pair<>(accepted, pickerResult);
                this.continuation.resumeWith(pair);
                return Unit.INSTANCE;
            }
        }
    }
}
