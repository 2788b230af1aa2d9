// Stand-in for the ad network SDK: what a shown reward ad tells its listener.
package com.st.ad.adSdk.viewLifecycle;

import unnamed.AdReward;

public interface RewardLifecycleListener {
    void onRewarded(AdReward adReward, boolean fromCache);

    void onAdDestroy();
}
