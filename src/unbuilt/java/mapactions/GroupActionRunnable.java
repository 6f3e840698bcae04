/*
 * Reports one action on a map group: invoke picks a MapGroupAction from kind and passes the group
 * with it to the mapper's onAction callback, then returns n_2.a.
 */
package mapactions;

import W6.n_2;

import mapgroups.MapGroupMapper;

import k7.a_2;
import k7.p_2;

public final class GroupActionRunnable implements a_2 {
    /**
     * Selects the action: 0 is Rename, 1 is Delete, and any other value is View.
     */
    public final int kind;

    public final MapGroupMapper state;
    public final app.coordinate.MapGroup group;

    public GroupActionRunnable(MapGroupMapper state, app.coordinate.MapGroup group, int kind) {
        this.kind = kind;
        this.state = state;
        this.group = group;

    }

    @Override
    public final Object invoke() {
        // onAction is read from the mapper each time invoke runs, not captured by the constructor.
        switch (kind) {
            case 0: {
                p_2 callback2 = this.state.onAction;
                app.coordinate.MapGroup group = this.group;
                com.bradelin.trailsense.tools.maps.ui.mappers.MapGroupAction mapGroupAction = com.bradelin.trailsense.tools.maps.ui.mappers.MapGroupAction.Rename;
                callback2.invoke(group, mapGroupAction);
                break;
            }
            case 1: {
                p_2 callback2 = this.state.onAction;
                app.coordinate.MapGroup group = this.group;
                com.bradelin.trailsense.tools.maps.ui.mappers.MapGroupAction mapGroupAction = com.bradelin.trailsense.tools.maps.ui.mappers.MapGroupAction.Delete;
                callback2.invoke(group, mapGroupAction);
                break;
            }

            // Catches every kind other than 0 and 1, including negative values; for example kind 7
            // reports View.
            default: {
                p_2 callback2 = this.state.onAction;
                app.coordinate.MapGroup group = this.group;
                com.bradelin.trailsense.tools.maps.ui.mappers.MapGroupAction mapGroupAction = com.bradelin.trailsense.tools.maps.ui.mappers.MapGroupAction.View;
                callback2.invoke(group, mapGroupAction);
                break;
            }
        }
        // The return value does not depend on kind.
        return n_2.a;
    }
}
