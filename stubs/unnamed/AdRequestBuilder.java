// Stand-in for the ad network SDK: the request an ad callback answers.
package unnamed;

public class AdRequestBuilder {
    private final int adId;

    public AdRequestBuilder(int adId) {
        this.adId = adId;
    }

    public int getAdId() {
        return adId;
    }
}
