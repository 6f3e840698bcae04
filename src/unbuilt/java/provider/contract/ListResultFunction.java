/*
 * A no-arg function that returns getValue of the first list item, cast to ValueHolder. Both switch
 * branches do the same thing, so variant does not change the result. An empty list fails at
 * get(0).
 */
package provider.contract;

import app.support.ValueHolder;

import java.util.List;

import functions.NoArgFunction;

public final class ListResultFunction implements NoArgFunction {

    public final int variant;
    public final List items;

    public ListResultFunction(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ((ValueHolder) this.items.get(0)).getValue();
            default:
                return ((ValueHolder) this.items.get(0)).getValue();
        }
    }
}
