/*
 * Receives the Baidu SDK's init result and passes it on, first recording readiness on the
 * provider, then calling onDone, then reporting a SUCCESS or FAILURE status with code 0 through
 * onResult.
 */
package app.ads.baidu;

import tracking.ResultCallback;

import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.belvinex.ad.core.enums.AdPlatform;
import com.belvinex.ad.core.enums.Status;

import functions.NoArgFunction;

/**
 * Reports the outcome of the Baidu SDK initialisation to the provider and both callbacks.
 */
public final class BaiduInitCallback implements BDAdConfig.BDAdInitListener {
    public final BaiduAdProvider provider;
    public final NoArgFunction onDone;
    public final ResultCallback onResult;

    public BaiduInitCallback(BaiduAdProvider provider, NoArgFunction onDone, ResultCallback onResult) {
        this.provider = provider;
        this.onDone = onDone;
        this.onResult = onResult;
    }


    @Override
    public void fail() {
        Log.d("TAds", "baidu sdk init failed");
        // The flag is written before onDone runs, so anything triggered by onDone already sees the
        // new isReady value.
        provider.initialized = false;
        onDone.invoke();
        onResult.invoke(AdPlatform.BAIDU, Status.FAILURE, 0, "baidu sdk init failed");
    }

    @Override
    public void success() {
        Log.d("TAds", "baidu sdk init success");
        provider.initialized = true;
        onDone.invoke();
        onResult.invoke(AdPlatform.BAIDU, Status.SUCCESS, 0, null);
    }

}
