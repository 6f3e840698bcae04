/*
 * Extends pgla with static Louis and Zeoy and instance Francies, all empty.
 */
package plugin;

import com.volcengine.mobsecBiz.matrix.pgla;

public abstract class PglaPlaceholder extends pgla {
    public static final void Louis() {
    }

    public static final void Zeoy() {
    }

    public strictfp void Francies() {
    }
}
