package app.account.ui;

import app.shared.util.helpers.NetworkHelper;

public class MissionListResponseListener2 implements com.android.volley.Response.ErrorListener {
    
    public final RedeemFragment host;
    public final String message;

    public MissionListResponseListener2(RedeemFragment redeemFragment, String message) {
        this.host = redeemFragment;
        this.message = message;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        NetworkHelper.handlerFor("", error, "Mission list").postDelayed(new MissionListDelayTask(this), 1000);
    }
}
