/*
 * Lookup table, built once at class load, from ShareAction ordinal to a switch case number.
 */
package app.share;

import com.bradelin.trailsense.shared.sharing.ShareAction;

// Maps ShareAction ordinals to switch case numbers
public abstract class ShareActionMapHolder {
    public static final int[] $SwitchMap$com$bradelin$trailsense$shared$sharing$ShareAction;

    static {
        // The array is sized from ShareAction.values() and indexes 0 to 3 are written, so at least
        // four constants are needed; for example, ordinal 2 maps to case 3, and any further
        // entries stay 0.
        int[] switchMap = new int[ShareAction.values().length];
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bradelin$trailsense$shared$sharing$ShareAction = switchMap;
    }
}
