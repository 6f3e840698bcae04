/*
 * Reports one action on a map item: invoke maps kind to a MapAction and calls the mapper's
 * onAction callback with the item and that action, returning n_2.a for every kind.
 */
package mapactions;

import W6.n_2;

import app.coordinate.MapItem;

import com.bradelin.trailsense.tools.maps.ui.mappers.MapAction;
import com.bradelin.trailsense.tools.maps.ui.mappers.MapItemMapper;

import k7.a_2;
import k7.p_2;

public final class MapActionRunnable implements a_2 {

    /**
     * Action code: 0 Rename, 1 Move, 2 Resize, 3 Export, 4 Print, 5 Delete; any other value gives
     * View.
     */
    public final int kind;

    /**
     * Supplies the onAction callback, which is read from it each time invoke runs rather than at
     * construction.
     */
    public final MapItemMapper mapper;
    /**
     * Passed unchanged as the first callback argument for every kind.
     */
    public final MapItem map;

    public MapActionRunnable(MapItemMapper mapper, MapItem map, int kind) {
        this.kind = kind;
        this.mapper = mapper;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        // Each case makes exactly one callback call and then breaks, so no action falls through to
        // the next.
        switch (kind) {
            case 0: {
                p_2 callback2 = this.mapper.onAction;
                MapItem mapItem = this.map;
                MapAction mapAction = MapAction.Rename;
                callback2.invoke(mapItem, mapAction);
                break;
            }
            case 1: {
                p_2 callback2 = this.mapper.onAction;
                MapItem mapItem = this.map;
                MapAction mapAction = MapAction.Move;
                callback2.invoke(mapItem, mapAction);
                break;
            }
            case 2: {
                p_2 callback2 = this.mapper.onAction;
                MapItem mapItem = this.map;
                MapAction mapAction = MapAction.Resize;
                callback2.invoke(mapItem, mapAction);
                break;
            }
            case 3: {
                p_2 callback2 = this.mapper.onAction;
                MapItem mapItem = this.map;
                MapAction mapAction = MapAction.Export;
                callback2.invoke(mapItem, mapAction);
                break;
            }
            case 4: {
                p_2 callback2 = this.mapper.onAction;
                MapItem mapItem = this.map;
                MapAction mapAction = MapAction.Print;
                callback2.invoke(mapItem, mapAction);
                break;
            }
            case 5: {
                p_2 callback2 = this.mapper.onAction;
                MapItem mapItem = this.map;
                MapAction mapAction = MapAction.Delete;
                callback2.invoke(mapItem, mapAction);
                break;
            }
            // Any kind outside 0 to 5, such as -1 or 6, lands here and reports View.
            default: {
                p_2 callback2 = this.mapper.onAction;
                MapItem mapItem = this.map;
                MapAction mapAction = MapAction.View;
                callback2.invoke(mapItem, mapAction);
                break;
            }
        }
        // The action reaches the caller only through the callback; this result is the same for
        // every kind.
        return n_2.a;
    }
}
