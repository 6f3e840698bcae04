// Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: only the members the app calls. Ads "load" as a
// plain view and the callbacks fire on the main thread in the order the SDK fires them.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdEcpmInfo {
    private final String ecpm;
    private final String requestId;

    MediationAdEcpmInfo(String ecpm, String requestId) {
        this.ecpm = ecpm;
        this.requestId = requestId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getRequestId() {
        return requestId;
    }
}
