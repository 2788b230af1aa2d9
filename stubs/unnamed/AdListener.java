// Stand-in for the ad network SDK: the callbacks an ad id's listeners get.
package unnamed;

public interface AdListener {
    void onAdRequest(int adId, String adSdkName, AdRequestBuilder requestBuilder);

    void onAdFinish(int adId, AdInstance adInstance, boolean fromCache, AdRequestBuilder requestBuilder);

    void onAdFail(int adId, String reason, AdRequestBuilder requestBuilder);

    void onAdShow(AdRequestBuilder requestBuilder, AdInstance adInstance);

    void onAdAutoShow(AdRequestBuilder requestBuilder, AdInstance adInstance);

    void onAdClick(AdRequestBuilder requestBuilder, AdInstance adInstance);

    void onAdClose(AdRequestBuilder requestBuilder, AdInstance adInstance);

    void onAdAutoClose(AdRequestBuilder requestBuilder, AdInstance adInstance);

    void onAdDestroy(AdInstance adInstance);

    void onRewarded(AdReward adReward);
}
