// Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: only the members the app calls. Ads "load" as a
// plain view and the callbacks fire on the main thread in the order the SDK fires them.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.UUID;

/** The price of a shown ad: the stand-in network sells every impression at its floor price. */
public final class MediationBaseManager {
    public static final String FLOOR_ECPM = "1000";
    private final MediationAdEcpmInfo showEcpm = new MediationAdEcpmInfo(FLOOR_ECPM, UUID.randomUUID().toString());

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
