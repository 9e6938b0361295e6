/*
 * Validates and submits the change-password dialog. On click it reads the three password fields,
 * trimmed, and stops at the first empty one with an error on that field's layout. Otherwise it
 * checks the old password against the one saved in the "GPUBG" preferences through
 * Session.passwordMatches. It then requires the new and confirm values to be equal before calling
 * SettingsFragment.changePasswordOf with the stored user id.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rkv.rpguide.R;

public class ChangePasswordSubmitListener implements View.OnClickListener {

    public final OpenChangePasswordListener parent;
    public final Dialog dialog;

    public ChangePasswordSubmitListener(OpenChangePasswordListener fragment, Dialog dialog){
        this.parent = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        TextInputEditText old_password,new_password,confirm_password;
        TextInputLayout input_layout_confirmpass, inputpassword, inputnewpassword;
        old_password = dialog.findViewById(R.id.dialog_change_password_oldpassword_et);
        new_password = dialog.findViewById(R.id.dialog_change_password_newpassword_et);
        confirm_password = dialog.findViewById(R.id.dialog_change_password_confirmpass_et);
        input_layout_confirmpass = dialog.findViewById(R.id.dialog_change_password_confirmpass_text_input_layout);
        inputpassword = dialog.findViewById(R.id.dialog_change_password_oldpassword_text_input_layout);
        inputnewpassword = dialog.findViewById(R.id.dialog_change_password_newpassword_text_input_layout);

        String strPassword = old_password.getText().toString().trim();
        String strNewpassword = new_password.getText().toString().trim();
        String strConfirmPass = confirm_password.getText().toString().trim();

        SharedPreferences sharedPreferences = parent.host.getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The checks run in field order, so when both the old and new fields are empty, only the
        // old-password layout gets an error.
        if (strPassword.equals("")) {
            inputpassword.setError("Please enter password");
            return;
        } else if (strNewpassword.equals("")) {
            inputnewpassword.setError("Please enter password");
            return;
        } else if (strConfirmPass.equals("")) {
            input_layout_confirmpass.setError("Please enter password");
            return;
        } else if (Session.passwordMatches(sharedPreferences.getString("password",null), strPassword)) {
            if (strNewpassword.equals(strConfirmPass)) {
                SettingsFragment.changePasswordOf(parent.host,
                        sharedPreferences.getString("user_id",null), strPassword, strNewpassword);
                // The dialog is dismissed only on this path; every failed check leaves it open so
                // the user can correct the input.
                dialog.dismiss();
            } else {
                confirm_password.setError("Password not match!");
            }
        } else{
            old_password.setError("wrong old password!");
        }
    }
}
