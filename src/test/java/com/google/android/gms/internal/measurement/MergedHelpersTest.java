package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.ResultKt;
import org.junit.After;
import org.junit.Test;

/** The rules of the project code that R8 had merged into library-named classes. */
public class MergedHelpersTest {

    @After
    public void signOut() {
        f1_2.e = "";
    }

    /** Use cases start each resumed step with k1_2.E(result): a failed step must rethrow, a value must pass. */
    @Test
    public void resumedStepRethrowsFailureAndPassesValues() {
        k1_2.E("value");
        k1_2.E(null);
        IllegalStateException error = new IllegalStateException("server down");
        try {
            k1_2.E(ResultKt.createFailure(error));
            fail("a failed result must be rethrown");
        } catch (IllegalStateException thrown) {
            assertSame(error, thrown);
        }
    }

    /** Amounts on tickets show the session's currency: the euro sign for EUR, else the code. */
    @Test
    public void currencySymbolFollowsTheSessionCurrency() {
        f1_2.e = "eur";
        assertEquals("€", f1_2.r());
        f1_2.e = "RSD";
        assertEquals("RSD", f1_2.r());
    }

    /** Sport lists expand and collapse a region by toggling its id in the expanded set. */
    @Test
    public void expandedSetTogglesIds() {
        List<Long> expanded = new ArrayList<>(Arrays.asList(1L, 2L));
        f1_2.f(expanded, 3L);
        f1_2.f(expanded, 1L);
        assertEquals(Arrays.asList(2L, 3L), expanded);
    }
}
