/*
 * A runtime-retained annotation naming a ComposedProvider class, which defaults to the
 * ComposedProvider interface itself.
 */
package provider.contract;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BindingSpec {
    Class<? extends ComposedProvider> with() default ComposedProvider.class;
}
