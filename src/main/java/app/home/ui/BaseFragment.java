package app.home.ui;

import androidx.fragment.app.Fragment;

/**
 * The base of the account screens.
 */
public class BaseFragment extends Fragment {
}
