/*
 * Maps a list to a list of the same element type.
 */
package context;

import java.util.List;

public interface ListTransformer<E> {
    List<E> transform(List<E> list);
}
