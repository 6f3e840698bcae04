// Stand-in for AndroidX's view binding interface (androidx.databinding:viewbinding), which the package registry
// does not serve: only the member that the binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
