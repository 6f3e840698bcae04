/*
 * Callback bound to one pack and an action index. Invoking it passes the pack and the matching
 * PackItemAction to the mapper's onAction handler and returns Unit. Indices 0 to 4 map to Add,
 * Subtract, Edit, Delete and Check.
 */
package gartadex;

import com.bradelin.trailsense.tools.packs.ui.mappers.PackItemAction;

import core.Unit;

import functions.NoArgFunction;

import packs.Pack;

public final class PackItemActionHandler
    implements NoArgFunction {
    public final int index;
    public final PackItemMapper mapper;
    public final Pack pack;

    public PackItemActionHandler(PackItemMapper mapper, Pack pack, int index) {
        this.index = index;
        this.mapper = mapper;
        this.pack = pack;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0:
                mapper.onAction.invoke(pack, PackItemAction.Add);
                return Unit.INSTANCE;
            case 1:
                mapper.onAction.invoke(pack, PackItemAction.Subtract);
                return Unit.INSTANCE;
            case 2:
                mapper.onAction.invoke(pack, PackItemAction.Edit);
                return Unit.INSTANCE;
            case 3:
                mapper.onAction.invoke(pack, PackItemAction.Delete);
                return Unit.INSTANCE;
            case 4:
                mapper.onAction.invoke(pack, PackItemAction.Check);
                return Unit.INSTANCE;
        }

        // Any other index, such as 5, also sends Edit, the same action as index 2.
        mapper.onAction.invoke(pack, PackItemAction.Edit);
        return Unit.INSTANCE;
    }
}
