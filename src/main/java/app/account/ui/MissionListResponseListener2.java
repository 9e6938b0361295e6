package app.account.ui;

import helper.NetworkHelper;

public class MissionListResponseListener2 implements d.b.b.r.a_2 {
    
    public final RedeemFragment host;
    public final String message;

    public MissionListResponseListener2(RedeemFragment redeemFragment, String message) {
        this.host = redeemFragment;
        this.message = message;
    }

    @Override
    public void a(d.b.b.v error) {
        NetworkHelper.createErrorView("", error, "Mission list").postDelayed(new MissionListDelayTask(this), 1000);
    }
}
