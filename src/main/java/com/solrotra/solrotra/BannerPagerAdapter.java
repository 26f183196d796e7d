/*
 * Supplies carousel pages and decides what a tap on each one does. instantiateItem inflates one
 * page per Banner, loads its image with Picasso and attaches a click handler. That handler routes
 * on the banner's type and url: an external link, an in-app screen, a login-gated screen, a server
 * check before the interest test, or a Parse lookup of an article to show in NewsActivity.
 * destroyItem and isViewFromObject pair with instantiateItem by using the page view itself as the
 * page key. The lazily built Volley queue and the user captured at construction are shared by
 * every page's handler.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationListActivity;
import com.parse.GetCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerPagerAdapter extends PagerAdapter {
    private Activity context;
    private List<Banner> banners;
    /**
     * Replaced by a new instance on every instantiateItem call; click handlers use whichever
     * instance is current when they fire.
     */
    private MyGlobals myGlobals;
    /**
     * Created on the first test_interest tap and reused for later taps.
     */
    private RequestQueue queue;
    /**
     * Read once when the adapter is built. The login and field checks in the click handler use
     * this user, while the request headers re-read the current user at send time.
     */
    private ParseUser user = ParseUser.getCurrentUser();

    public BannerPagerAdapter(final Activity context, final List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // The pager's page count is the list size, so the list must not change without the adapter
        // being notified.
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
        myGlobals = new MyGlobals(context);
        // Inflated without a parent and then added to the container by hand, as PagerAdapter
        // expects; the same view is returned as the page key.
        View banner = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        ImageView imgNews = banner.findViewById(R.id.image);
        // The placeholder shows until the banner image arrives or if it fails to load.
        Picasso.get()
                .load(banners.get(pos).getImage())
                .placeholder(R.mipmap.bg_solrotra_placeholder)
                .into(imgNews);
        // pos is captured as final, so each page's listener always reads the banner at its own
        // index.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing by type. webpage opens the url in an outside viewer and then also runs
                // the article lookup below. h5 runs only the lookup. jump treats the url as a
                // screen name and returns. Any other type does nothing.
                switch (banners.get(pos).getType()) {
                    case "webpage":
                        Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                        intentUrl.setData(Uri.parse(banners.get(pos).getUrl()));
                        context.startActivity(intentUrl);
                        break;
                    case "h5":
                        break;
                    case "jump":
                        // Each listed name opens a fixed screen. A name not listed, or one of the
                        // three detail names, opens nothing.
                        switch (banners.get(pos).getUrl()) {
                            case "profession_list":
                                Intent intentProfessionList = new Intent(context, ProfessionActivity.class);
                                context.startActivity(intentProfessionList);
                                break;
                            case "occupation_list":
                                Intent intentOccupationList = new Intent(context, OccupationListActivity.class);
                                context.startActivity(intentOccupationList);
                                break;
                            case "professional_list":
                                Intent intentProfessionalList = new Intent(context, ExpertActivity.class);
                                context.startActivity(intentProfessionalList);
                                break;
                            case "interview_list":
                                Intent intentInterviewList = new Intent(context, InterviewActivity.class);
                                context.startActivity(intentInterviewList);
                                break;
                            case "test_main":
                                Intent intentTestMain = new Intent(context, SelectQuizActivity.class);
                                context.startActivity(intentTestMain);
                                break;
                            case "membership":
                                // Only a non-anonymous user with a Name may enter. Anyone else has
                                // the login entry tracked and the login flow started instead;
                                // survey uses the same gate.
                                if (!ParseAnonymousUtils.isLinked(user) && user.getString("Name") != null) {
                                    Intent membership = new Intent(context, MemberActivity.class);
                                    context.startActivity(membership);
                                } else {
                                    myGlobals.track("B0101-触发登录流程", "登录入口", "首页-Banner轮播图");
                                    myGlobals.userLogin();
                                }
                                break;
                            case "counselling":
                                Intent intentCounselling = new Intent(context, ProvideInfoActivity.class);
                                context.startActivity(intentCounselling);
                                break;
                            case "survey":
                                if (!ParseAnonymousUtils.isLinked(user) && user.getString("Name") != null) {
                                    Intent survey = new Intent(context, SurveyActivity.class);
                                    context.startActivity(survey);
                                } else {
                                    myGlobals.track("B0101-触发登录流程", "登录入口", "首页-Banner轮播图");
                                    myGlobals.userLogin();
                                }
                                break;
                            case "provide":
                                Intent intentProvide = new Intent(context, ProvideInfoActivity.class);
                                context.startActivity(intentProvide);
                                break;
                            case "test_personality":
                                // A stored personality value sends the user to the result screen;
                                // without it, the user goes to the test itself.
                                if(user.getString("personality")!=null) {
                                    Intent intentTestPersonality = new Intent(context, PersonalityTestResultActivity.class);
                                    context.startActivity(intentTestPersonality);
                                }else {
                                    Intent intentTestPersonality = new Intent(context, PersonalityTestActivity.class);
                                    context.startActivity(intentTestPersonality);
                                }
                                break;
                            case "test_interest":
                                // Asks the server whether this user has done the interest test
                                // before choosing a screen. Nothing opens until the response
                                // arrives, and a failed request opens nothing.
                                try {
                                    if (queue == null) {
                                        queue = Volley.newRequestQueue(context);
                                    }
                                            String url = "https://www.app.example/qzhv1.7/new/holland/check_holland?userId=" + user.getObjectId();
                                    StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        int status = jsonObject.getInt("status");
                                                        // Example: status 0 opens the test and status 1
                                                        // opens the result. Any other value opens nothing,
                                                        // and a missing status key is only printed.
                                                        if (status == 0) {
                                                            Intent intentTestInterest = new Intent(context, InterestTestActivity.class);
                                                            context.startActivity(intentTestInterest);
                                                        } else if (status == 1) {
                                                            Intent intentTestInterest = new Intent(context, InterestTestResultActivity.class);
                                                            context.startActivity(intentTestInterest);
                                                        }


                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {

                                                }
                                            }
                                    ) {
                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json; charset=UTF-8");
                                            headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                                            headers.put("token", ParseUser.getCurrentUser().getSessionToken());
                                            return headers;
                                        }
                                    };
                                    queue.add(postRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "interview_details":
                                break;
                            case "profession_details":
                                break;
                            case "occupation_details":
                                break;
                        }
                        // Returning here keeps jump banners from reaching the article lookup
                        // below.
                        return;
                    default:
                        return;
                }
                // "webpage" and "h5" banners also open the matching article
                ParseQuery<Article> queryArticle = Article.getQuery();
                // The banner url doubles as the article key. A match opens NewsActivity with the
                // Article; a null result opens it with the raw url instead.
                queryArticle.whereEqualTo("article", banners.get(pos).getUrl());
                queryArticle.getFirstInBackground(new GetCallback<Article>() {
                    @Override
                    public void done(Article article, ParseException e) {
                        if (e == null) {
                            if (article != null) {
                                Intent toWebView = new Intent(context, NewsActivity.class);
                                toWebView.putExtra("article", article);
                                context.startActivity(toWebView);
                            } else {
                                Intent toWebView = new Intent(context, NewsActivity.class);
                                toWebView.putExtra("url", banners.get(pos).getUrl());
                                context.startActivity(toWebView);
                            }
                        } else {
                            // On a query error nothing opens; the stack trace is only printed.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
