package filesource;

import java.io.File;

/**
 * A provider of a file. A file source is created from a file that can be
 * retrieved with a call to {@code getFile()}. Implementations of a file
 * source might consume or be responsive to the {@code getFile()} call
 * and change their status or return a different file accordingly.
 * 
 * @see SingleUseFileSource
 */
public abstract class FileSource {

    public FileSource(final File file) {
        // Kept as given, null included; getFile decides whether and how often it is handed out.
        this.file = file;
    }

    // methods

    public abstract File getFile();

    // fields

    public final File file;

}
