/*
 * Routes an activity result to one of two optional hooks on an AndromedaFragment, chosen by kind.
 * Kind 0 reads an ActivityResult and passes a success flag and its intent data to
 * activityResultCallback. Any other kind ignores the result and calls permissionResultCallback.
 * When the chosen hook is null, the result is dropped with no error.
 */
package fragments;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.kylecorry.andromeda.fragments.AndromedaFragment;

import functions.Callback2;
import functions.NoArgFunction;

public final class FragmentResultCallback implements ActivityResultCallback {
    public final AndromedaFragment fragment;
    public final int kind;

    public FragmentResultCallback(AndromedaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind 0 receives anything but an
                // ActivityResult; a cancelled result, code 0, yields success false.
                ActivityResult activityResult = (ActivityResult) result;
                // Every code other than RESULT_OK is reported as failure.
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
