/*
 * Shows the outcome of a redeem request in a dialog on the redeem screen. The reply's Message
 * becomes the dialog text under a fixed "Redeem GUC" title. When StatusCode is 200, the repository
 * records the id as the user before the dialog is shown. The close, cancel and OK controls each
 * get their own listener that only dismisses the dialog. If the reply cannot be parsed or a view
 * is missing, the error is logged and no dialog appears.
 */
package app.account.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rkv.rpguide.R;

import org.json.JSONObject;

import app.ads.MissionRepository;

/**
 *
 * Redeem response listener implementation declaration
 */
public class RedeemResponseListener implements com.android.volley.Response.Listener {

    public final RedeemFragment home;
    public final MissionRepository repository;
    public final String pubgId;

    public RedeemResponseListener(RedeemFragment home, MissionRepository missionRepository, String pubgId) {

        super();

        this.home = home;
        this.repository = missionRepository;
        this.pubgId = pubgId;
    }

    /**
     * Show the redeem result dialog
     *
     * @param response server response as json string
     */
    @Override
    public void onResponse(Object response) {
        String rawResponse = (String) response;

        try {
            Log.e("App setting response:", rawResponse + "");
            JSONObject responseObject = new JSONObject(rawResponse);


            final Dialog dialog = new Dialog(home.getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_exit);
            dialog.setCancelable(true);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Width and height are set to wrap content so the dialog sizes to its message; these
            // params are applied to the window only after show().
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            ImageView close_button = (ImageView) dialog
                    .findViewById(R.id.dialog_exit_bt_close_btn);
            TextView dialouge_title = (TextView) dialog
                    .findViewById(R.id.dialog_exit_txt_title_btn);
            TextView dialouge_message = (TextView) dialog
                    .findViewById(R.id.dialog_exit_text);

            // A reply without Message throws here, before show(), so the dialog is never
            // displayed.
            dialouge_message.setText("" + responseObject.getString("Message"));
            dialouge_title.setText("Redeem GUC");

            // Android's org.json getString turns a numeric 200 into "200", so both forms match.
            // Any other code, for example 400, still shows the message but leaves the repository
            // untouched.
            if (responseObject.getString("StatusCode").equals("200")) {
                repository.setUser(pubgId);
            }

            // Each button listener gets this listener and the same dialog, and each of them only
            // dismisses that dialog.
            close_button.setOnClickListener(new RedeemCloseClickListener(this, dialog));

            Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_exit_cancel_btn);
            dialog_cancel.setOnClickListener(new RedeemCancelClickListener(this, dialog));

            Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_exit_ok_btn);
            dialog_ok.setOnClickListener(new RedeemOkClickListener(this, dialog));

            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);

        } catch (Exception e) {
            Log.e("Error on catch", "" + e.getMessage());
        }
    }

}
