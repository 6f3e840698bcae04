package filesource;

import java.io.File;

/**
 * Implementation of a {@code FileSource} that can be used by
 * only one single subject.
 * 
 * <p>The first call to {@code getFile()} returns the file.
 * All the subsequent calls to {@code getFile()} return {@code null}.</p>
 */
public final class SingleUseFileSource extends FileSource {

    public SingleUseFileSource(final File file) {
        super(file);
    }

    // fields

    public boolean consumed;

    // methods

    @Override
    public final File getFile() {
        // The first call sets consumed and returns file; every later call sees consumed and
        // returns null. Not synchronized, so two threads can both get the file.
        return consumed ? null : (consumed = true) ? file : null;
    }

}
