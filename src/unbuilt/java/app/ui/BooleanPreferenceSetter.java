/*
 * Callback taking a Boolean state that may write a fixed boolean under a fixed key via putBoolean,
 * then always passes the state and whether it wrote to onChanged.
 */
package app.ui;

import com.kylecorry.andromeda.preferences.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanPreferenceSetter implements Function1 {

    public BooleanPreferenceSetter(final boolean alwaysPersist, final a_2 preferences,
final String key, final boolean value,
final Function2 onChanged
    ) {
        super();

        this.preferences = preferences;
        this.key = key;

        this.value = value;
        this.alwaysPersist = alwaysPersist;

        this.onChanged = onChanged;
    }

    // methods

    @Override
    public final Object invoke(final Object isEnabled) {
        // The value is stored unless the new state is on and storing isn't forced

        final boolean changed;

        // Unboxing cast: a null or non-Boolean argument throws before anything is written.
        final boolean invoked = (boolean) isEnabled;

        // Equals !invoked || alwaysPersist; e.g. true with alwaysPersist false gives false, while
        // false gives true.
        changed = !(invoked && !this.alwaysPersist);

        if ( changed ) {

            this.preferences.putBoolean(
                this.key, this.value);
        }

        this.onChanged.invoke(isEnabled, changed);

        return Unit.INSTANCE;
    }

    // fields

    public final a_2 preferences;

    public final boolean alwaysPersist, value;

    public final String key;

    public final Function2 onChanged;

}
