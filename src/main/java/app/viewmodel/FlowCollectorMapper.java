/*
 * Adapts an upstream Flow by wrapping each downstream collector in one of two collector types,
 * chosen by a fixed index given at construction. Indexes 0 to 24 give a ValueCollector whose
 * integer argument is the index plus 5, so 0 maps to 5 and 24 to 29. Index 25 gives a
 * ResultMappingCollector with 0 and 26 gives one with 1. Every other index, including negatives
 * and values above 26, falls to ResultMappingCollector with 2. Every branch collects the upstream
 * into its wrapper with the caller's continuation and returns either the suspension marker or
 * Unit.
 */
package app.viewmodel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Nothing runs until collect is called, and each collect call builds a new wrapper, so separate
 * collections never share wrapper state.
 */
public final class FlowCollectorMapper implements Flow<Object> {

    /**
     * Selects the branch in collect and is fixed for the life of the object; any value not matched
     * by a case, such as -1 or 40, takes the default branch.
     */
    public final int index;

    /**
     * Flow whose values go through the chosen wrapper; it is collected again on each call to
     * collect.
     */
    public final Flow upstream;

    /**
     * No argument is checked here; both are only used when collect runs.
     */
    public FlowCollectorMapper(Flow flow, int index) {
        this.index = index;
        this.upstream = flow;
    }

    /**
     * Builds the wrapper for this index around flowCollector and calls upstream.collect with the
     * same continuation, so suspension and resumption pass straight through. If upstream
     * collection suspends, the marker is returned unchanged so the caller suspends too. Otherwise
     * the method reports completion as Unit and drops whatever other value upstream returned.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Together with FlowIndexMapper, which passes 0 to 4 to ValueCollector, these branches
        // cover ValueCollector arguments 0 to 29 with no overlap.
        switch (this.index) {
            // Index 0 passes 5, the first of the index-plus-5 run.
            case 0:
                // A new ValueCollector is made per collect call, so wrappers are never reused
                // between collections.
                ValueCollector valueCollector = new ValueCollector(flowCollector, 5);
                Object objCollect = this.upstream.collect(valueCollector, continuation);
                // Only the identity check against COROUTINE_SUSPENDED matters; any other result is
                // replaced by Unit.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            case 1:
                ValueCollector valueCollector2 = new ValueCollector(flowCollector, 6);
                Object objCollect2 = this.upstream.collect(valueCollector2, continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
            case 2:
                ValueCollector valueCollector3 = new ValueCollector(flowCollector, 7);
                Object objCollect3 = this.upstream.collect(valueCollector3, continuation);
                return objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect3 : Unit.INSTANCE;
            // Index 3 passes 8, following 3 + 5.
            case 3:
                ValueCollector valueCollector4 = new ValueCollector(flowCollector, 8);
                Object objCollect4 = this.upstream.collect(valueCollector4, continuation);
                return objCollect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect4 : Unit.INSTANCE;
            // Index 4 passes 9; the offset of 5 holds through case 24.
            case 4:
                ValueCollector valueCollector5 = new ValueCollector(flowCollector, 9);
                Object objCollect5 = this.upstream.collect(valueCollector5, continuation);
                return objCollect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect5 : Unit.INSTANCE;
            // Index 5 passes 10.
            case 5:
                ValueCollector valueCollector6 = new ValueCollector(flowCollector, 10);
                Object objCollect6 = this.upstream.collect(valueCollector6, continuation);
                return objCollect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect6 : Unit.INSTANCE;
            case 6:
                ValueCollector valueCollector7 = new ValueCollector(flowCollector, 11);
                Object objCollect7 = this.upstream.collect(valueCollector7, continuation);
                return objCollect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect7 : Unit.INSTANCE;
            case 7:
                ValueCollector valueCollector8 = new ValueCollector(flowCollector, 12);
                Object objCollect8 = this.upstream.collect(valueCollector8, continuation);
                return objCollect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect8 : Unit.INSTANCE;
            case 8:
                ValueCollector valueCollector9 = new ValueCollector(flowCollector, 13);
                Object objCollect9 = this.upstream.collect(valueCollector9, continuation);
                return objCollect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect9 : Unit.INSTANCE;
            // Index 9 passes 14.
            case 9:
                ValueCollector valueCollector10 = new ValueCollector(flowCollector, 14);
                Object objCollect10 = this.upstream.collect(valueCollector10, continuation);
                return objCollect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect10 : Unit.INSTANCE;
            // Index 10 passes 15.
            case 10:
                ValueCollector valueCollector11 = new ValueCollector(flowCollector, 15);
                Object objCollect11 = this.upstream.collect(valueCollector11, continuation);
                return objCollect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect11 : Unit.INSTANCE;
            case 11:
                ValueCollector valueCollector12 = new ValueCollector(flowCollector, 16);
                Object objCollect12 = this.upstream.collect(valueCollector12, continuation);
                return objCollect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect12 : Unit.INSTANCE;
            case 12:
                ValueCollector valueCollector13 = new ValueCollector(flowCollector, 17);
                Object objCollect13 = this.upstream.collect(valueCollector13, continuation);
                return objCollect13 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect13 : Unit.INSTANCE;
            case 13:
                ValueCollector valueCollector14 = new ValueCollector(flowCollector, 18);
                Object objCollect14 = this.upstream.collect(valueCollector14, continuation);
                return objCollect14 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect14 : Unit.INSTANCE;
            // Index 14 passes 19.
            case 14:
                ValueCollector valueCollector15 = new ValueCollector(flowCollector, 19);
                Object objCollect15 = this.upstream.collect(valueCollector15, continuation);
                return objCollect15 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect15 : Unit.INSTANCE;
            case 15:
                ValueCollector valueCollector16 = new ValueCollector(flowCollector, 20);
                Object objCollect16 = this.upstream.collect(valueCollector16, continuation);
                return objCollect16 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect16 : Unit.INSTANCE;
            case 16:
                ValueCollector valueCollector17 = new ValueCollector(flowCollector, 21);
                Object objCollect17 = this.upstream.collect(valueCollector17, continuation);
                return objCollect17 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect17 : Unit.INSTANCE;
            case 17:
                ValueCollector valueCollector18 = new ValueCollector(flowCollector, 22);
                Object objCollect18 = this.upstream.collect(valueCollector18, continuation);
                return objCollect18 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect18 : Unit.INSTANCE;
            case 18:
                ValueCollector valueCollector19 = new ValueCollector(flowCollector, 23);
                Object objCollect19 = this.upstream.collect(valueCollector19, continuation);
                return objCollect19 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect19 : Unit.INSTANCE;
            // Index 19 passes 24.
            case 19:
                ValueCollector valueCollector20 = new ValueCollector(flowCollector, 24);
                Object objCollect20 = this.upstream.collect(valueCollector20, continuation);
                return objCollect20 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect20 : Unit.INSTANCE;
            // Index 20 passes 25.
            case 20:
                ValueCollector valueCollector21 = new ValueCollector(flowCollector, 25);
                Object objCollect21 = this.upstream.collect(valueCollector21, continuation);
                return objCollect21 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect21 : Unit.INSTANCE;
            case 21:
                ValueCollector valueCollector22 = new ValueCollector(flowCollector, 26);
                Object objCollect22 = this.upstream.collect(valueCollector22, continuation);
                return objCollect22 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect22 : Unit.INSTANCE;
            case 22:
                ValueCollector valueCollector23 = new ValueCollector(flowCollector, 27);
                Object objCollect23 = this.upstream.collect(valueCollector23, continuation);
                return objCollect23 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect23 : Unit.INSTANCE;
            case 23:
                ValueCollector valueCollector24 = new ValueCollector(flowCollector, 28);
                Object objCollect24 = this.upstream.collect(valueCollector24, continuation);
                return objCollect24 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect24 : Unit.INSTANCE;
            // Last ValueCollector branch: index 24 passes 29, the highest argument used in this
            // class.
            case 24:
                ValueCollector valueCollector25 = new ValueCollector(flowCollector, 29);
                Object objCollect25 = this.upstream.collect(valueCollector25, continuation);
                return objCollect25 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect25 : Unit.INSTANCE;
            // From here the wrapper switches to ResultMappingCollector, and the argument restarts
            // at 0, that is, index minus 25.
            case 25:
                ResultMappingCollector resultMappingCollector = new ResultMappingCollector(flowCollector, 0);
                Object objCollect26 = this.upstream.collect(resultMappingCollector, continuation);
                return objCollect26 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect26 : Unit.INSTANCE;
            // Index 26 gives ResultMappingCollector with 1.
            case 26:
                ResultMappingCollector resultMappingCollector2 = new ResultMappingCollector(flowCollector, 1);
                Object objCollect27 = this.upstream.collect(resultMappingCollector2, continuation);
                return objCollect27 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect27 : Unit.INSTANCE;
            // Catch-all: index 27, any larger value and any negative value all end here with
            // argument 2. An unmatched index does not throw; it selects this wrapper.
            default:
                ResultMappingCollector resultMappingCollector3 = new ResultMappingCollector(flowCollector, 2);
                Object objCollect28 = this.upstream.collect(resultMappingCollector3, continuation);
                return objCollect28 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect28 : Unit.INSTANCE;
        }
    }
}
