/*
 * Error listener for a redeem request: it passes the error to NetworkHelper.handlerFor under the
 * label "Mission list" and posts a retry one second later. As a result, each error repeats the
 * request with the same type.
 */
package app.account.ui;

import app.shared.util.helpers.NetworkHelper;

public class MissionListResponseListener2 implements com.android.volley.Response.ErrorListener {
    
    public final RedeemFragment host;
    public final String type;

    public MissionListResponseListener2(RedeemFragment redeemFragment, String type) {
        this.host = redeemFragment;
        this.type = type;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        NetworkHelper.handlerFor("", error, "Mission list").postDelayed(new MissionListDelayTask(this), 1000);
    }
}
