/*
 * Immutable reward item built when a Toutiao reward is verified. It returns the name and amount
 * the SDK reported and keeps the interaction listener that created it.
 */
package app.ads.mediation;

public class ToutiaoRewardItem implements AdHandler.AdRewardItem {
    public final ToutiaoRewardInteraction interaction;

    public final String rewardName;
    public final int rewardAmount;

    public ToutiaoRewardItem(ToutiaoRewardInteraction interaction, String rewardName, int rewardAmount) {
        this.interaction = interaction;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public String getRewardName() {
        return rewardName;
    }

    @Override
    public int getRewardAmount() {
        return rewardAmount;
    }

}
