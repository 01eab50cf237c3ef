/*
 * Every fragment built on this base has an empty title unless it overrides getTitle, so a tab
 * reading it shows no text.
 */
package top.nortador.nw.app.fragment;

import android.support.v4.app.Fragment;

/**
 * Support Fragment base of BaseFragment. Support library 28 already delivers activity results to
 * nested fragments, so nothing is forwarded here. Holds the page title read by FragmentTabAdapter.
 */
public abstract class FixedOnActivityResultBugFragment extends Fragment {

    /** Tab title; fragments shown with a title override it. */
    public CharSequence getTitle() {
        return "";
    }
}
