/*
 * On a network error for the mission list request, passes the error to NetworkHelper.handlerFor
 * and posts a MissionListRunnable one second later on the returned handler. That runnable calls
 * RedeemFragment.changePubgIdOf again with the screen and id kept here.
 */
package app.account.ui;

public class MissionListErrorListener implements com.android.volley.Response.ErrorListener {

    public final RedeemFragment home;
    /**
     * Kept so the delayed retry can replay the same id.
     */
    public final String pubgId;

    public MissionListErrorListener(RedeemFragment home, String pubgId) {

        this.home = home;
        this.pubgId = pubgId;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        app.shared.util.helpers.NetworkHelper.handlerFor("", volleyError, "Mission list").postDelayed(new MissionListRunnable(this), 1 * 1000L);
    }


}
