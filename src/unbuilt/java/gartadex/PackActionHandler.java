/*
 * Callback bound to one pack item and an action index. Invoking it passes the item and the
 * matching PackAction to the mapper's onAction handler and returns Unit.
 */
package gartadex;

import com.bradelin.trailsense.tools.packs.ui.mappers.PackAction;

import core.Unit;

import functions.NoArgFunction;

import packs.MeasurementItem;

public final class PackActionHandler
    implements NoArgFunction {
    public final int index;
    public final PackMapper mapper;
    public final MeasurementItem item;

    public PackActionHandler(PackMapper mapper, MeasurementItem item, int index) {
        this.index = index;
        this.mapper = mapper;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0:
                mapper.onAction.invoke(item, PackAction.Rename);
                return Unit.INSTANCE;
            case 1:
                mapper.onAction.invoke(item, PackAction.Copy);
                return Unit.INSTANCE;
            case 2:
                mapper.onAction.invoke(item, PackAction.Delete);
                return Unit.INSTANCE;
        }

        // Any index outside 0 to 2 falls through to Open, so index 3 opens the item.
        mapper.onAction.invoke(item, PackAction.Open);
        return Unit.INSTANCE;
    }

}
