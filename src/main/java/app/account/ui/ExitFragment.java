/*
 * Does all its work in onCreateView instead of showing content. It clears the login flag, starts
 * MainActivity in a fresh task and finishes the current activity.
 */
package app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rkv.rpguide.activities.MainActivity;

/**
 * Signs out (login = 0), then opens the sign-in screen.
 */
public class ExitFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because commit is synchronous, the flag is 0 on disk before MainActivity is started.
        getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE).edit().putInt("login", 0).commit();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Clearing the task removes the signed-in activities, so back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
        // An empty view meets the non-null return while the activity is already finishing.
        return new View(getActivity());
    }
}
