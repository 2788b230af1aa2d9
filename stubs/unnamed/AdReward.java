// Stand-in for the ad network SDK: the outcome of a reward ad.
package unnamed;

public class AdReward {
    private final boolean rewarded;

    public AdReward(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
