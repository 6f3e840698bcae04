/*
 * Pairs an EntryKey with a TaskHandler, both final and set once by the constructor.
 */
package viewmodel.state;

import app.keys.EntryKey;
import app.tools.TaskHandler;

public final class ViewModelEntry {
    public final EntryKey key;
    public final TaskHandler value;

    public ViewModelEntry(EntryKey key, TaskHandler value) {
        this.key = key;
        this.value = value;
    }
}
