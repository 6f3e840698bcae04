/*
 * Runs one of two deferred actions chosen by a. Code 0 returns the result of a
 * WorkForegroundUpdater helper. Any other code posts a c_2 with code 13 to the Handler in b, so
 * that on the handler's thread the LiveData held by d is set to e while locked on c.
 */
package androidx.work.impl.utils

import android.content.Context
import android.os.Handler

import androidx.camera.core.processing.c_2
import androidx.work.ForegroundInfo

import functions.NoArgFunction
import observed.ObservedValue

import java.util.UUID

import kotlin.jvm.internal.Ref

class f(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val a: Int
) : NoArgFunction {
    override operator fun invoke(): Any? {
        when (a) {
            0 -> return WorkForegroundUpdater.a(
                b as WorkForegroundUpdater,
                c as UUID,
                d as ForegroundInfo,
                e as Context
            )

            else -> (b as Handler).post(
                c_2(
                    c,
                    d as Ref.ObjectRef<*>,
                    e as ObservedValue,
                    13
                )
            )
        }
        // The posting branch always returns true, whatever post itself returned.
        return true
    }
}
