/*
 * Routes results for an AndromedaPreferenceFragment by kind. Kind 0 turns an ActivityResult into a
 * success flag, true only for RESULT_OK, and hands it with the intent data to the fragment's
 * activityResultCallback. Every other kind ignores the result and calls permissionResultCallback.
 * A null hook means the call does nothing.
 */
package fragments;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.kylecorry.andromeda.fragments.AndromedaPreferenceFragment;

import functions.Callback2;
import functions.NoArgFunction;

public final class PreferenceResultCallback implements ActivityResultCallback {
    public final AndromedaPreferenceFragment fragment;
    public final int kind;

    public PreferenceResultCallback(AndromedaPreferenceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The kind is fixed at construction, so each registration needs its own instance with the
        // matching kind.
        switch (this.kind) {
            case 0:
                // Throws ClassCastException if the result is not an ActivityResult.
                ActivityResult activityResult = (ActivityResult) result;
                // The intent data is passed on even when the result is a failure.
                boolean success = activityResult.getResultCode() == Activity.RESULT_OK;
                Callback2 resultCallback = this.fragment.activityResultCallback;
                if (resultCallback != null) {
                    resultCallback.invoke(Boolean.valueOf(success), activityResult.getData());
                    return;
                }
                return;
            default:
                NoArgFunction permissionCallback = this.fragment.permissionResultCallback;
                if (permissionCallback != null) {
                    permissionCallback.invoke();
                    return;
                }
                return;
        }
    }
}
