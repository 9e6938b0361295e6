package app.account.ui;

/**
 *
 * Error listener implementation declaration
 */
public class RefreshErrorListener implements d.b.b.r.a_2 {

    public final RedeemFragment home;

    public RefreshErrorListener(RedeemFragment home) {

        this.home = home;
    }

    @Override
    public void a(d.b.b.v volleyError) {

        d.b.a.a.a_2.b("", volleyError, "jdoe").postDelayed(new RefreshRunnable(this), 1 * 1000L);
    }


}
