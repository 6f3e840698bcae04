/*
 * Wraps an upstream Flow so that collecting it passes the downstream collector wrapped in an
 * IndexedCollector tagged with an index taken from kind. Kinds 0 to 3 pass themselves as that
 * index, and any other kind, negative or above 3, falls to the default and passes 4. Each collect
 * call starts a fresh collection of upstream, and the wrapper keeps no state besides the two
 * fields.
 */
package app.paths.db;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    public final int kind;

    public final Flow upstream;

    public IndexedFlow(final Flow upstream, final int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    // Collects the upstream flow through a collector chosen by kind
    @Override
    public final Object collect(final FlowCollector collector, final Continuation $completion) {
        // For example kind 7 builds IndexedCollector(collector, 4), the same as kind 4, and kind
        // -1 does too.
        switch (kind) {
            case 0: {
                final IndexedCollector indexedFlowCollector = new IndexedCollector(collector, 0);
                final Object result = upstream.collect(indexedFlowCollector, $completion);
                // If upstream collection suspended, the COROUTINE_SUSPENDED marker is passed back
                // so the caller suspends as well; otherwise collection already finished and Unit
                // is the completed result.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                final IndexedCollector indexedFlowCollector_1 = new IndexedCollector(collector, 1);
                final Object result = upstream.collect(indexedFlowCollector_1, $completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                final IndexedCollector indexedFlowCollector_2 = new IndexedCollector(collector, 2);
                final Object result = upstream.collect(indexedFlowCollector_2, $completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                final IndexedCollector indexedFlowCollector_3 = new IndexedCollector(collector, 3);
                final Object result = upstream.collect(indexedFlowCollector_3, $completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                final IndexedCollector indexedFlowCollector_4 = new IndexedCollector(collector, 4);
                final Object result = upstream.collect(indexedFlowCollector_4, $completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
