package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.parse.ParseUser;

/**
 * The "me" tab of the legacy main screen: the user's name and the entries to the profile, the
 * missions (marked while the tab shows a badge) and the settings.
 */
public class ProfileFragment extends Fragment {
    private static final String MISSIONS = "我的任务";

    private Button missions;
    private boolean badge = false;

    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        LinearLayout column = view.findViewById(R.id.ll_content);
        ParseUser user = ParseUser.getCurrentUser();
        String name = user == null ? null : user.getString("Name");
        PageViews.addHeading(column, name == null ? "未登录" : name);
        PageViews.addButton(column, "个人资料", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
        });
        missions = PageViews.addButton(column, MISSIONS, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MissionActivity.class));
            }
        });
        PageViews.addButton(column, "设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });
        showBadge();
        return view;
    }

    public void onBadgeShown() {
        badge = true;
        showBadge();
    }

    public void onBadgeHidden() {
        badge = false;
        showBadge();
    }

    private void showBadge() {
        if (missions != null) {
            missions.setText(badge ? MISSIONS + " (新)" : MISSIONS);
        }
    }
}
