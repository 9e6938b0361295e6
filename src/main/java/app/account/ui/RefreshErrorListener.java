/*
 * On a network error while loading the GUC balance, passes the error to NetworkHelper.handlerFor
 * and posts a RefreshRunnable one second later. That runnable calls loadCurrentGuc on the stored
 * screen again.
 */
package app.account.ui;

/**
 *
 * Error listener implementation declaration
 */
public class RefreshErrorListener implements com.android.volley.Response.ErrorListener {

    public final RedeemFragment home;

    public RefreshErrorListener(RedeemFragment home) {

        this.home = home;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

        app.shared.util.helpers.NetworkHelper.handlerFor("", volleyError, "jdoe").postDelayed(new RefreshRunnable(this), 1 * 1000L);
    }


}
