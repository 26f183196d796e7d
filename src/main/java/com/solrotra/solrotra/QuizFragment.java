package com.solrotra.solrotra;

import android.net.Uri;

/**
 * The tests tab of the legacy main screen, which stays out of the build; its listener interface is what
 * PersonalityTestResultActivity uses.
 */
public class QuizFragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
