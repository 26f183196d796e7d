package com.solrotra.solrotra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.parse.ParseUser;

/**
 * The tests tab of the legacy main screen: the personality test (or its result once taken), the
 * interest test and the list of all tests.
 */
public class QuizFragment extends Fragment {

    public QuizFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        LinearLayout column = view.findViewById(R.id.ll_content);
        PageViews.addHeading(column, "测一测");
        PageViews.addButton(column, "性格测试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParseUser user = ParseUser.getCurrentUser();
                boolean taken = user != null && user.getString("personality") != null;
                startActivity(new Intent(getActivity(), taken ? PersonalityTestResultActivity.class : PersonalityTestActivity.class));
            }
        });
        PageViews.addButton(column, "职业兴趣测试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InterestTestActivity.class));
            }
        });
        PageViews.addButton(column, "全部测试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SelectQuizActivity.class));
            }
        });
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
