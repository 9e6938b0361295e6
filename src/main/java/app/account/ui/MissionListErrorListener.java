package app.account.ui;

public class MissionListErrorListener implements com.android.volley.Response.ErrorListener {

    public final RedeemFragment home;
    public final String weekId;

    public MissionListErrorListener(RedeemFragment home, String weekId) {

        this.home = home;
        this.weekId = weekId;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        app.shared.util.helpers.NetworkHelper.handlerFor("", volleyError, "Mission list").postDelayed(new MissionListRunnable(this), 1 * 1000L);
    }


}
