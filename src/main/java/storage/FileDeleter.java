/*
 * Deletes the given file, with a flag choosing whether undo is allowed.
 */
package storage;

public interface FileDeleter {
    void delete(String file, boolean allowUndo);
}
