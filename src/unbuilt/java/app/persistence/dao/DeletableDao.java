/*
 * Suspend-style delete contract for item and group entities; each overload takes the Kotlin
 * continuation and returns Object, as Kotlin suspend functions appear from Java.
 */
package app.persistence.dao;

import app.persistence.entities.GroupEntity;
import app.persistence.entities.ItemEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeletableDao {
    Object delete(ItemEntity entity, Continuation<? super Unit> continuation);

    Object delete(GroupEntity entity, Continuation<? super Unit> continuation);
}
