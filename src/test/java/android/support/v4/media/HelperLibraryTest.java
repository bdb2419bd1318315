/*
 * Robolectric tests that pin helper results to fixed values. They cover LayoutUtils' transition
 * and background changes, code-table lookups and how each fails outside its table, and column and
 * row computers fed the stub Grid below. They also cover float arithmetic compared exactly, string
 * appends, and context, iterator and list helpers run against a real Launcher activity.
 */
package android.support.v4.media;

import static org.junit.Assert.*;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherAppWidgetInfo;
import com.jallevia.launcher.LayoutUtils;
import com.liveeffectlib.finger.FingerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

/**
 * The helper library and LayoutUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperLibraryTest {
    /**
     * CHANGING is off in a new LayoutTransition, so besides the two types disabled here, the loop
     * over the contiguous codes CHANGE_APPEARING through CHANGING also checks a type the test
     * never touched.
     */
    @Test
    public void layoutUtilsEnablesEveryTransitionAndClearsTheBackground() {
        LayoutTransition transition = new LayoutTransition();
        transition.disableTransitionType(LayoutTransition.APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        LayoutUtils.enableAllTransitions(transition);
        for (int type = LayoutTransition.CHANGE_APPEARING; type <= LayoutTransition.CHANGING; type++) {
            assertTrue("type " + type, transition.isTransitionTypeEnabled(type));
        }
        View view = new View(RuntimeEnvironment.getApplication());
        view.setBackground(new ColorDrawable(0xff000000));
        LayoutUtils.clearBackground(view);
        assertNull(view.getBackground());
    }

    @Test
    public void codeTablesMapTheirCodesAndRefuseOthers() {
        assertEquals(2, TrackerConfig.rotationFromDegrees(90));
        assertEquals(1, TrackerConfig.rotationFromDegrees(45));
        // The name lookup must accept the upper-cased form of hashForId's string for 5; an empty
        // name and an unknown name are both expected to give 29.
        assertEquals(5, TrackerConfig.propertyIdFromName(TrackerConfig.hashForId(5).toUpperCase()));
        assertEquals(29, TrackerConfig.propertyIdFromName(""));
        assertEquals(29, TrackerConfig.propertyIdFromName("unknown"));
        assertEquals("MEDIATED_VIA_PROP", TrackerConfig.propNameFor(5));
        // Codes outside the tables throw NullPointerException instead of returning a fallback: 30
        // and 0 here, and 7 and 6 for the two ShapeNetworkUtils checks below.
        assertThrows(NullPointerException.class, () -> TrackerConfig.hashForId(30));
        assertThrows(NullPointerException.class, () -> TrackerConfig.propNameFor(0));
        assertTrue(ShapeNetworkUtils.isOptionEnabled(5) && !ShapeNetworkUtils.isOptionEnabled(6));
        assertTrue(ShapeNetworkUtils.isHighOption(4) && !ShapeNetworkUtils.isHighOption(3));
        assertThrows(NullPointerException.class, () -> ShapeNetworkUtils.isOptionEnabled(7));
        assertThrows(NullPointerException.class, () -> ShapeNetworkUtils.isHighOption(6));
        assertEquals("SQUIRCLE", ShapeNetworkUtils.shapeName(3));
        // Expected to be the four-letter text "null", not a null reference.
        assertEquals("null", ShapeNetworkUtils.shapeName(0));
        assertEquals(2, a_2.styleFromName("TONAL_SPOT"));
        assertThrows(IllegalArgumentException.class, () -> a_2.styleFromName("tonal_spot"));
        assertThrows(NullPointerException.class, () -> a_2.styleFromName(null));
    }

    /** A calendar's metrics for March 2026: the year starts at index 100, the month at offset 3. */
    static class Grid implements v8.GridMetrics, metrics.GridMetrics {
        /**
         * Any year or month other than the hard-coded one gives -1 here and -100 in the row
         * metrics, so a computer that asks about the wrong month gets an out-of-range index;
         * months are 1-based. For day 29, dateIndex gives 129, yearStart 100, monthOffset 3 and
         * dayIndex 29.
         */
        public int dateIndex(int y, int m, int d) {
            return y == 2026 && m == 3 ? 100 + d : -1;
        }

        public int yearStart(int y) {
            return 100;
        }

        public int monthOffset(int y, int m) {
            return y == 2026 && m == 3 ? 3 : -100;
        }

        public int dayIndex(int y, int m, int d) {
            return y == 2026 && m == 3 ? d : -100;
        }
    }

    @Test
    public void columnComputersUseTheGridMetricsTheyAreHanded() {
        Calendar day = Calendar.getInstance();
        // Calendar.set leaves the current seconds and milliseconds in place; at noon they cannot
        // move the instant off day 29 in the default time zone.
        day.set(2026, Calendar.MARCH, 29, 12, 0);
        Long time = day.getTimeInMillis();
        Grid grid = new Grid();
        assertEquals(Integer.valueOf(3), new TrackerConfig().computeColumnIndex(time, grid));
        assertEquals(Integer.valueOf(5), new ShapeNetworkUtils().computeColumnIndex(time, grid));
        assertEquals(Integer.valueOf(2), new a_2().computeRowIndex(time, grid));
        assertEquals(Integer.valueOf(5), new e().computeRowIndex(time, grid));
    }

    @Test
    public void arithmeticAndStringHelpersGiveTheirDocumentedResults() {
        // A delta of 0 demands exact float equality, so any change in operation order that alters
        // rounding fails here.
        assertEquals(6f, a_2.subtractProduct(2, 3, 4, 30), 0);
        assertEquals(2.5f, c.productRatioPlus(2, 3, 4, 1), 0);
        assertEquals(4, c.stepIndex(10, 3, 2, 1));
        assertEquals(4f, c.quotientPlus(10, 4, 2, 1), 0);
        assertEquals(8.5f, e.subtractQuotient(2, 3, 4, 10), 0);
        assertEquals(11f, GeneralUtils.lerpOffset(5, 1, 2, 3), 0);
        assertEquals(2, GeneralUtils.roundScaled(0.25f, 0.25f, 3));
        assertEquals(11f, TrackerConfig.scaleAndOffset(2, 3, 1, 4), 0);
        assertEquals(2f, TrackerConfig.solveLinear(2, 3, 10, 2), 0);
        assertEquals(25f, ShapeNetworkUtils.scaleMultiply(2, 3, 4, 1), 0);
        assertEquals(13, ShapeNetworkUtils.multiplyAddInt(1, 2, 3, 4));
        // sb is shared by all four string checks, so each expected value includes what earlier
        // calls left in it. Where the expected value is built from sb, Java evaluates it before
        // the call on its right runs.
        StringBuilder sb = new StringBuilder(">");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(">" + app.getPackageName() + ".x", c.appendPackageName(app, sb, ".x"));
        assertEquals(">" + app.getPackageName() + ".xabc", c.appendAll(sb, "a", "b", "c"));
        assertEquals(sb + "http://u", e.appendUrl("http://u", sb));
        assertEquals(sb + "boom", a_2.appendLocalizedMessage(new Exception("boom"), sb));
    }

    @Test
    public void contextLookupIteratorsAndLists() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Two wrapper layers lie between this context and the activity, while the application
        // context used next has no activity behind it.
        Context wrapped = new ContextWrapper(new ContextWrapper(launcher));
        assertSame(launcher, b_2.requireActivityContext(wrapped));
        assertThrows(IllegalArgumentException.class, () -> b_2.requireActivityContext(launcher.getApplication()));
        assertTrue(b_2.mainDispatcherFactories().next() instanceof AndroidDispatcherFactory);
        // next() takes the first handler the iterator yields, and it must be the Android
        // pre-handler, which is also a CoroutineExceptionHandler.
        Object handler = GeneralUtils.loadExceptionHandlers().next();
        assertTrue(handler instanceof CoroutineExceptionHandler && handler instanceof AndroidExceptionPreHandler);
        // A raw list, so both the widget info and the FingerItem fit in it; the finger item is
        // read at index 1 because the passed widget info is expected alone at index 0.
        ArrayList list = new ArrayList();
        LauncherAppWidgetInfo passed = new LauncherAppWidgetInfo(1, 4);
        LauncherAppWidgetInfo made = a_2.addAndCreateWidgetInfo(list, passed, 7, 5);
        assertEquals(List.of(passed), list);
        assertTrue(made.appWidgetId == 7 && made.itemType == 5);
        a_2.addFingerItem(1, 2, "tap", new int[]{3}, list);
        assertEquals("tap", ((FingerItem) list.get(1)).name);
    }
}
