/*
 * Handles a successful response for the redeem screen: it parses the body as a JSON object and
 * shows a result dialog. The dialog shows the response's "Message" field under a fixed title. Its
 * close icon, cancel button and OK button each get a listener that only dismisses it. Any failure
 * while parsing or building the dialog is logged and swallowed, so no dialog appears in that case.
 */
package app.account.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rkv.rpguide.R;

import org.json.JSONObject;

public class AppSettingResponseListener implements com.android.volley.Response.Listener {

    public final RedeemFragment fragment;

    public AppSettingResponseListener(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse=(String)response;
        try {
            Log.e("App setting response:", "" + strResponse);

            JSONObject jObject = new JSONObject(strResponse);

            final Dialog dialog = new Dialog(fragment.getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_exit);
            dialog.setCancelable(true);

            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current window attributes means only width and height change; these
            // params take effect when they are set on the window after show() below.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            ImageView close = dialog.findViewById(R.id.dialog_exit_bt_close_btn);
            Button cancelButton = dialog.findViewById(R.id.dialog_exit_cancel_btn);
            Button okButton = dialog.findViewById(R.id.dialog_exit_ok_btn);
            TextView title = dialog.findViewById(R.id.dialog_exit_txt_title_btn);
            TextView message = dialog.findViewById(R.id.dialog_exit_text);

            // getString throws if "Message" is missing, which lands in the catch block, so no
            // dialog is shown.
            message.setText("" + jObject.getString("Message"));
            title.setText("Redeem GUC");

            close.setOnClickListener(new CloseResultDialogListener(this, dialog));
            cancelButton.setOnClickListener(new CancelResultDialogListener(this, dialog));
            okButton.setOnClickListener(new OkResultDialogListener(this, dialog));
            dialog.show();
            dialog.getWindow().setAttributes(lp);

        } catch (Exception e) {
            Log.e("Error on catch", "" + e.getMessage());
        }
    }
}
