package app.account.ui;

public class MissionListErrorListener implements d.b.b.r.a_2 {

    public final RedeemFragment home;
    public final String weekId;

    public MissionListErrorListener(RedeemFragment home, String weekId) {

        this.home = home;
        this.weekId = weekId;
    }

    @Override
    public void a(d.b.b.v volleyError) {

        d.b.a.a.a_2.b("", volleyError, "Mission list").postDelayed(new MissionListRunnable(this), 1 * 1000L);
    }


}
