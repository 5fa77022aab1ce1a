/*
 * Reward item for QQ reward videos, with an empty name and an amount of 1, holding the listener
 * that created it.
 */
package app.ads.mediation;

public class EmptyRewardItem implements AdHandler.AdRewardItem {
    public final QqRewardListener listener;

    public EmptyRewardItem(QqRewardListener listener) {
        this.listener = listener;
    }

    @Override
    public String getRewardName() {
        return "";
    }

    @Override
    public int getRewardAmount() {
        return 1;
    }
}
