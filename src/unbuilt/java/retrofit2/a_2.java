/*
 * Bridges an adapted call into a Kotlin suspend function by treating the last argument as the
 * caller's continuation frame. It builds a continuation object from that frame, registers a
 * KotlinExtensions awaitResponse handler on it, and passes a callback wrapping it to the adapted
 * call. The result of the continuation object's q method is returned. Any exception during setup
 * is handed to a helper together with the frame.
 */
package retrofit2;

import N7.d;

import j8.Q_2;
import j8.e;
import j8.g;
import j8.n_2;
import j8.t_2;
import j8.v_2;
import j8.z;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class a_2 extends t_2 {
    public final g d;

    public a_2(Q_2 requestFactory, d callFactory, n_2 responseConverter, g adapter) {
        super(requestFactory, callFactory, responseConverter);
        this.d = adapter;
    }

    @Override
    public final Object a(z call, Object[] args) {
        // The adapter field's result is cast to e, so the adapter must return that type or a
        // ClassCastException is thrown.
        e adaptedCall = (e) this.d.e(call);
        // The last argument of a suspend method is its continuation
        Continuation frame = (Continuation) args[args.length - 1];
        try {
            w7.g continuation = new w7.g(1, a.a_2.w(frame));
            continuation.r();
            continuation.t(new KotlinExtensions$awaitResponse$2$1(adaptedCall));
            adaptedCall.b(new v_2(continuation, 2));
            return continuation.q();
        } catch (Exception e) {
            b.c(e, frame);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
