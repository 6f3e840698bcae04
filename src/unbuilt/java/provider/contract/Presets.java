/*
 * Builds four TaskHandlers once at class load, choosing each one's int argument from
 * RuntimeFlags.enabled. When the flag is set, the ToolItemFunction handlers get 4 and the
 * IndexedFunction handlers get 5; otherwise they get 6 and 7.
 */
package provider.contract;

import app.tasks.IndexedFunction;

import app.support.RuntimeFlags;

import app.toolitems.ToolItemFunction;
import app.tools.TaskHandler;

public abstract class Presets {
    public static final TaskHandler primaryCurve;
    public static final TaskHandler secondaryCurve;
    public static final TaskHandler primaryCurveAlt;
    public static final TaskHandler secondaryCurveAlt;

    static {
        ToolItemFunction fn = new ToolItemFunction(11);
        // Read only once, so later changes to RuntimeFlags.enabled do not rebuild these handlers.
        boolean gamma = RuntimeFlags.enabled;
        primaryCurve = gamma ? new TaskHandler(4, fn) : new TaskHandler(6, fn);
        ToolItemFunction fn1 = new ToolItemFunction(12);
        secondaryCurve = gamma ? new TaskHandler(4, fn1) : new TaskHandler(6, fn1);
        IndexedFunction fn2 = new IndexedFunction(5);
        // These two use the constructor that takes the function first and the int second.
        primaryCurveAlt = gamma ? new TaskHandler(fn2, 5) : new TaskHandler(fn2, 7);
        IndexedFunction fn3 = new IndexedFunction(6);
        secondaryCurveAlt = gamma ? new TaskHandler(fn3, 5) : new TaskHandler(fn3, 7);
    }
}
