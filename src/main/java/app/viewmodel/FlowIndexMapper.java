/*
 * Adapts an upstream Flow by wrapping each downstream collector in a ChainCollector or a
 * ValueCollector, picked by an index fixed at construction. Indexes 0 to 24 give a ChainCollector
 * whose integer argument is the index plus 5, so 0 gives 5 and 24 gives 29. Indexes 25 to 28 give
 * a ValueCollector with the index minus 25, which is 0 to 3. Every other index, including
 * negatives, gives a ValueCollector with 4. Each collect call creates its own wrapper, collects
 * upstream into it with the caller's continuation, and returns the suspension marker or Unit.
 */
package app.viewmodel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Differs from FlowCollectorMapper only in its wrapper table: it supplies ValueCollector arguments
 * 0 to 4, and of the two classes only it uses ChainCollector.
 */
public final class FlowIndexMapper implements Flow<Object> {

    /**
     * Branch selector; values 0 to 28 hit explicit cases and all others reach the default, so
     * index 29 and index -1 behave the same.
     */
    public final int index;

    /**
     * Source flow, collected again in full on every collect call through a fresh wrapper.
     */
    public final Flow upstream;

    /**
     * Nothing is validated here; a null upstream or an unmatched index only shows its effect when
     * collect runs.
     */
    public FlowIndexMapper(Flow flow, int index) {
        this.index = index;
        this.upstream = flow;
    }

    /**
     * Chooses the wrapper, then delegates to upstream.collect with the same continuation, so this
     * call suspends exactly when upstream does. A COROUTINE_SUSPENDED result is passed back
     * untouched; any other result becomes Unit, so the value upstream returns on completion is not
     * forwarded.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Switch on a plain int; the mapping from index to wrapper is positional, so renumbering a
        // case changes which collector a caller gets.
        switch (this.index) {
            // Index 0 gives ChainCollector with 5, the start of the index-plus-5 run.
            case 0:
                // A fresh wrapper each time, built around the downstream collector.
                ChainCollector chainCollector = new ChainCollector(flowCollector, 5);
                // upstream.collect may suspend; the same continuation is passed so that resumption
                // returns straight to the caller.
                Object objCollect = this.upstream.collect(chainCollector, continuation);
                // Reference check against the marker; any other outcome becomes Unit.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            case 1:
                ChainCollector chainCollector2 = new ChainCollector(flowCollector, 6);
                Object objCollect2 = this.upstream.collect(chainCollector2, continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
            case 2:
                ChainCollector chainCollector3 = new ChainCollector(flowCollector, 7);
                Object objCollect3 = this.upstream.collect(chainCollector3, continuation);
                return objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect3 : Unit.INSTANCE;
            // Index 3 gives 8.
            case 3:
                ChainCollector chainCollector4 = new ChainCollector(flowCollector, 8);
                Object objCollect4 = this.upstream.collect(chainCollector4, continuation);
                return objCollect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect4 : Unit.INSTANCE;
            case 4:
                ChainCollector chainCollector5 = new ChainCollector(flowCollector, 9);
                Object objCollect5 = this.upstream.collect(chainCollector5, continuation);
                return objCollect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect5 : Unit.INSTANCE;
            // Index 5 gives 10.
            case 5:
                ChainCollector chainCollector6 = new ChainCollector(flowCollector, 10);
                Object objCollect6 = this.upstream.collect(chainCollector6, continuation);
                return objCollect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect6 : Unit.INSTANCE;
            // Index 6 gives 11.
            case 6:
                ChainCollector chainCollector7 = new ChainCollector(flowCollector, 11);
                Object objCollect7 = this.upstream.collect(chainCollector7, continuation);
                return objCollect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect7 : Unit.INSTANCE;
            case 7:
                ChainCollector chainCollector8 = new ChainCollector(flowCollector, 12);
                Object objCollect8 = this.upstream.collect(chainCollector8, continuation);
                return objCollect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect8 : Unit.INSTANCE;
            case 8:
                ChainCollector chainCollector9 = new ChainCollector(flowCollector, 13);
                Object objCollect9 = this.upstream.collect(chainCollector9, continuation);
                return objCollect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect9 : Unit.INSTANCE;
            case 9:
                ChainCollector chainCollector10 = new ChainCollector(flowCollector, 14);
                Object objCollect10 = this.upstream.collect(chainCollector10, continuation);
                return objCollect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect10 : Unit.INSTANCE;
            // Index 10 gives 15.
            case 10:
                ChainCollector chainCollector11 = new ChainCollector(flowCollector, 15);
                Object objCollect11 = this.upstream.collect(chainCollector11, continuation);
                return objCollect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect11 : Unit.INSTANCE;
            case 11:
                ChainCollector chainCollector12 = new ChainCollector(flowCollector, 16);
                Object objCollect12 = this.upstream.collect(chainCollector12, continuation);
                return objCollect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect12 : Unit.INSTANCE;
            case 12:
                ChainCollector chainCollector13 = new ChainCollector(flowCollector, 17);
                Object objCollect13 = this.upstream.collect(chainCollector13, continuation);
                return objCollect13 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect13 : Unit.INSTANCE;
            case 13:
                ChainCollector chainCollector14 = new ChainCollector(flowCollector, 18);
                Object objCollect14 = this.upstream.collect(chainCollector14, continuation);
                return objCollect14 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect14 : Unit.INSTANCE;
            // Index 14 gives 19.
            case 14:
                ChainCollector chainCollector15 = new ChainCollector(flowCollector, 19);
                Object objCollect15 = this.upstream.collect(chainCollector15, continuation);
                return objCollect15 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect15 : Unit.INSTANCE;
            // Index 15 gives 20.
            case 15:
                ChainCollector chainCollector16 = new ChainCollector(flowCollector, 20);
                Object objCollect16 = this.upstream.collect(chainCollector16, continuation);
                return objCollect16 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect16 : Unit.INSTANCE;
            case 16:
                ChainCollector chainCollector17 = new ChainCollector(flowCollector, 21);
                Object objCollect17 = this.upstream.collect(chainCollector17, continuation);
                return objCollect17 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect17 : Unit.INSTANCE;
            case 17:
                ChainCollector chainCollector18 = new ChainCollector(flowCollector, 22);
                Object objCollect18 = this.upstream.collect(chainCollector18, continuation);
                return objCollect18 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect18 : Unit.INSTANCE;
            case 18:
                ChainCollector chainCollector19 = new ChainCollector(flowCollector, 23);
                Object objCollect19 = this.upstream.collect(chainCollector19, continuation);
                return objCollect19 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect19 : Unit.INSTANCE;
            // Index 19 gives 24.
            case 19:
                ChainCollector chainCollector20 = new ChainCollector(flowCollector, 24);
                Object objCollect20 = this.upstream.collect(chainCollector20, continuation);
                return objCollect20 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect20 : Unit.INSTANCE;
            // Index 20 gives 25.
            case 20:
                ChainCollector chainCollector21 = new ChainCollector(flowCollector, 25);
                Object objCollect21 = this.upstream.collect(chainCollector21, continuation);
                return objCollect21 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect21 : Unit.INSTANCE;
            case 21:
                ChainCollector chainCollector22 = new ChainCollector(flowCollector, 26);
                Object objCollect22 = this.upstream.collect(chainCollector22, continuation);
                return objCollect22 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect22 : Unit.INSTANCE;
            case 22:
                ChainCollector chainCollector23 = new ChainCollector(flowCollector, 27);
                Object objCollect23 = this.upstream.collect(chainCollector23, continuation);
                return objCollect23 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect23 : Unit.INSTANCE;
            case 23:
                ChainCollector chainCollector24 = new ChainCollector(flowCollector, 28);
                Object objCollect24 = this.upstream.collect(chainCollector24, continuation);
                return objCollect24 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect24 : Unit.INSTANCE;
            // Last ChainCollector branch: 24 plus 5 is 29, the top of the range.
            case 24:
                ChainCollector chainCollector25 = new ChainCollector(flowCollector, 29);
                Object objCollect25 = this.upstream.collect(chainCollector25, continuation);
                return objCollect25 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect25 : Unit.INSTANCE;
            // From index 25 the wrapper becomes ValueCollector and the argument is the index minus
            // 25, so 25 gives 0.
            case 25:
                ValueCollector valueCollector = new ValueCollector(flowCollector, 0);
                Object objCollect26 = this.upstream.collect(valueCollector, continuation);
                return objCollect26 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect26 : Unit.INSTANCE;
            // 26 gives 1.
            case 26:
                ValueCollector valueCollector2 = new ValueCollector(flowCollector, 1);
                Object objCollect27 = this.upstream.collect(valueCollector2, continuation);
                return objCollect27 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect27 : Unit.INSTANCE;
            // 27 gives 2.
            case 27:
                ValueCollector valueCollector3 = new ValueCollector(flowCollector, 2);
                Object objCollect28 = this.upstream.collect(valueCollector3, continuation);
                return objCollect28 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect28 : Unit.INSTANCE;
            // 28 gives 3, the last explicit case.
            case 28:
                ValueCollector valueCollector4 = new ValueCollector(flowCollector, 3);
                Object objCollect29 = this.upstream.collect(valueCollector4, continuation);
                return objCollect29 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect29 : Unit.INSTANCE;
            // Catch-all for 29 and above and for negative indexes; it supplies ValueCollector
            // argument 4 instead of throwing.
            default:
                // Completes the 0 to 4 run, which FlowCollectorMapper continues from 5.
                ValueCollector valueCollector5 = new ValueCollector(flowCollector, 4);
                Object objCollect30 = this.upstream.collect(valueCollector5, continuation);
                return objCollect30 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect30 : Unit.INSTANCE;
        }
    }
}
