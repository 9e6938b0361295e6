/*
 * Starts a redeem request of type "paytm" for the host RedeemFragment on click.
 */
package app.account.ui;

import android.view.View;

public  class PaytmClickListener implements View.OnClickListener{
    public final RedeemFragment host;
    public PaytmClickListener(RedeemFragment fragment){
        this.host = fragment;
    }
    @Override
    public void onClick(View view) {
        RedeemFragment.requestRedeem(host, "paytm");
    }
}
