/*
 * Forwards the SDK start-up result to the two callbacks given to CsjAdProvider.init. Both outcomes
 * call onDone first and then onResult, so code waiting on onDone resumes before the result is
 * reported.
 */
package ads;

import functions.NoArgFunction;
import tracking.ResultCallback;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belvinex.ad.core.enums.AdPlatform;
import com.belvinex.ad.core.enums.Status;

public final class CsjInitCallback implements TTAdSdk.Callback {
    public final NoArgFunction onDone;
    public final ResultCallback onResult;

    public CsjInitCallback(NoArgFunction onDone, ResultCallback onResult) {
        this.onDone = onDone;
        this.onResult = onResult;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
    public final void fail(int code, String message) {
        Log.d("TAds", "csj sdk init failed： " + code + " " + message);
        // A failure passes the SDK code and message with Status.FAILURE; success passes code 0 and
        // null.
        this.onDone.invoke();
        this.onResult.invoke(AdPlatform.CSJ, Status.FAILURE, code, message);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
    public final void success() {
        Log.d("TAds", "csj sdk init success");
        this.onDone.invoke();
        this.onResult.invoke(AdPlatform.CSJ, Status.SUCCESS, 0, null);
    }
}
