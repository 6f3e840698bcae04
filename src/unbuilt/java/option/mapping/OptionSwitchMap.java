/*
 * Builds, once at class load, a table from the enum ordinals of o$o to case numbers 1 to 5. The
 * table has one slot per enum constant.
 */
package option.mapping;

import com.bytedance.w.o.nq.o$o;

public abstract class OptionSwitchMap {
    // Maps enum ordinals to switch case labels.
    public static final int[] switchMap = new int[o$o.values().length];

    static {
        try {
            switchMap[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[1] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
