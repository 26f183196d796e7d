package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;

/**
 * The home tab of the legacy main screen: the newest articles; a tap opens the article.
 */
public class HomeFragment extends Fragment {
    private LinearLayout column;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        column = view.findViewById(R.id.ll_content);
        refreshData();
        return view;
    }

    /**
     * Loads the newest articles again.
     */
    public void refreshData() {
        if (column == null) {
            return;
        }
        ParseQuery<Article> query = Article.getQuery();
        query.orderByDescending("createdAt");
        query.setLimit(20);
        query.findInBackground(new FindCallback<Article>() {
            @Override
            public void done(List<Article> articles, ParseException e) {
                if (e != null || !isAdded()) {
                    return;
                }
                column.removeAllViews();
                PageViews.addHeading(column, "最新文章");
                for (final Article article : articles) {
                    PageViews.addFeatured(column, article.getImage(), article.getTitle(), article.getFullTitle(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), NewsActivity.class);
                            intent.putExtra("article", article);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }
}
