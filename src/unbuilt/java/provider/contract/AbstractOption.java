/*
 * An abstract subclass of BaseOption that adds no members of its own.
 */
package provider.contract;

import app.support.BaseOption;

public abstract class AbstractOption extends BaseOption {

}
