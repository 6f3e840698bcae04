package filesource;

import java.io.File;

/**
 * Abstract implementation of a {@code FileSource}.
 */
public abstract class BaseFileSource extends FileSource {

    /**
     * Passes the file straight to FileSource, which keeps it in the final file field.
     */
    public BaseFileSource(final File file) {
        super(file);
    }
    
}
