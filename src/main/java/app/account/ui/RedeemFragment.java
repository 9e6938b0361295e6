/*
 * Shows the user's GUC balance and offers ways to redeem it. onCreateView creates the repository,
 * wires the redeem and Paytm buttons, and loads the balance through GucResponseListener, which
 * holds this fragment and its currentGucText. Listeners that hold this fragment call the static
 * requestRedeem and changePubgIdOf. Both read "user_id" from the "GPUBG" preferences and use
 * repository, so onCreateView must have run first.
 */
package app.account.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.rkv.rpguide.R;

import app.ads.MissionRepository;
import app.shared.util.helpers.NetworkHelper;

/**
 * The user's GUC balance, and its redeem by GUC or Paytm.
 */
public class RedeemFragment extends Fragment {
    public TextView currentGucText;
    public MissionRepository repository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_redeem, container, false);
        currentGucText = rootView.findViewById(R.id.fragment_redeem_guc_tv);
        // The repository is created before the listeners are wired, because changePubgIdOf and
        // requestRedeem use it.
        repository = new MissionRepository(getActivity());
        rootView.findViewById(R.id.fragment_redeem_btn).setOnClickListener(new RedeemDialogClickListener(this));
        rootView.findViewById(R.id.fragment_redeem_paytm_btn).setOnClickListener(new PaytmClickListener(this));
        loadCurrentGuc();
        return rootView;
    }

    public static String preference(RedeemFragment fragment, String key) {
        // A missing key reads as "", so the request goes out with an empty value instead of
        // failing, as in "user_id=".
        return fragment.getActivity().getSharedPreferences("GPUBG", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The balance is fetched each time the view is created, and RefreshErrorListener handles a
     * failed request.
     */
    public void loadCurrentGuc() {
        NetworkHelper.addRequest(this, new StringRequest(Request.Method.GET,
                "http://login-service.example/User/GetUserGUC?user_id=" + Uri.encode(preference(this, "user_id"))
                + "&key=API_KEY_PLACEHOLDER",
                new GucResponseListener(this), new RefreshErrorListener(this)));
    }

    public static void requestRedeem(RedeemFragment fragment, String type) {
        // The id is read once and passed to RedeemResponseListener, so the listener gets the same
        // id that was sent.
        String pubgId = preference(fragment, "user");
        NetworkHelper.addRequest(fragment, new StringRequest(Request.Method.POST,
                "http://login-service.example/User/RedeemGUC?user_id=" + Uri.encode(preference(fragment, "user_id"))
                + "&type=" + Uri.encode(type) + "&pubg_id=" + Uri.encode(pubgId) + "&key=API_KEY_PLACEHOLDER",
                new RedeemResponseListener(fragment, fragment.repository, pubgId),
                new MissionListResponseListener2(fragment, type)));
    }

    /** Keeps the new GPUBG id and sends it to the server. */
    public static void changePubgIdOf(RedeemFragment fragment, String pubgId) {
        // The id is stored locally before the request, so it is kept even if the server call
        // fails. MissionListErrorListener also receives it.
        fragment.repository.setUser(pubgId);
        NetworkHelper.addRequest(fragment, new StringRequest(Request.Method.POST,
                "http://login-service.example/User/ChangePubgId?user_id=" + Uri.encode(preference(fragment, "user_id"))
                + "&pubg_id=" + Uri.encode(pubgId) + "&key=API_KEY_PLACEHOLDER",
                new AppSettingResponseListener(fragment), new MissionListErrorListener(fragment, pubgId)));
    }
}
