/*
 * Lists recommended services, drawing rows from a local database cache and refreshing that cache
 * from the server. onCreate first draws whatever DbHelper holds, then requests the list. A
 * successful response writes every item to the database and redraws all rows from it, so the
 * screen shows the stored set rather than the response alone. A MultiStateView switches between
 * content, empty and error states, and its retry action, like refresh_btn, reruns the fetch.
 * Tapping a row opens ServiceRecommendationDetailsActivity with that service's url, id and title.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.MultiStateViewUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRecommendationActivity extends BaseActivity {
  private Handler mHandler = new Handler();
  private RequestQueue recommendationRequestQueue;
  private LinearLayout recommendation_list;
  private RelativeLayout no_network;
  private Button refresh_btn;
  private DbHelper dbHelper;
  /**
   * Replaced with a fresh list from the database on each local load.
   */
  private ArrayList<ServiceRecommendation> serviceRecommendations = new ArrayList<>();

  private MyGlobals myGlobals;

  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.refresh_btn:
          no_network.setVisibility(View.GONE);
          getRecommendations();
          break;
      }
    }

  };

  private MultiStateView msv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    myGlobals = new MyGlobals(ServiceRecommendationActivity.this);
    myGlobals.getDarkMode(getWindow(), "#FFFFFF");

    setContentView(R.layout.activity_service_recommendation);
    dbHelper = new DbHelper(this);

    recommendation_list = findViewById(R.id.recommendation_list);
    no_network = findViewById(R.id.no_network);

    refresh_btn = findViewById(R.id.refresh_btn);

    refresh_btn.setOnClickListener(listener);

    // Cached rows appear at once, before the network call returns.
    loadFromLocalServiceRecommendation();

    // Volley answers on the main thread only after onCreate returns, so msv is assigned below
    // before any callback reads it.
    getRecommendations();

    msv = findViewById(R.id.msv);
    MultiStateViewUtils.initMsv(msv, new MultiStateViewUtils.ErrorClickListener() {
      @Override public void onClick() {
        getRecommendations();
        LogUtils.d("点击按钮");
      }
    });

  }

  @Override
  protected void initView() {

  }

  /**
   * Unlike the enquiry screen's requests, this GET sends no user headers.
   */
  private void getRecommendations() {
    try {
      if (recommendationRequestQueue == null) {
        recommendationRequestQueue = Volley.newRequestQueue(this);
      }
      StringRequest request = new StringRequest(Request.Method.GET, com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/recommendationService/getRecommendationServiceList", new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
          try {
            // Clears the rows drawn earlier, because loadFromLocalServiceRecommendation appends
            // without clearing.
            recommendation_list.removeAllViews();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray recommendations = jsonObject.getJSONArray("data");
            // An empty "data" array leaves the list cleared and shows the empty state, even if the
            // database still holds rows.
            if (recommendations != null && recommendations.length() > 0) {
              for (int i = 0; i < recommendations.length(); i++) {
                JSONObject item = recommendations.getJSONObject(i);

                // Each item is stored before the redraw; if a key is missing, the exception stops
                // the loop after the earlier items are written, and the catch redraws from the
                // database.
                dbHelper.insertServiceRecommendation(
                    item.getString("_id"),
                    item.getString("serviceName"),
                    item.getString("image"),
                    item.getString("url")
                );
              }
              loadFromLocalServiceRecommendation();
              // The state is chosen after the rows are drawn, so rows stay visible even when
              // success is false. A missing "success" key throws here and shows the error state.
              boolean success = jsonObject.getBoolean("success");
              if (!success) {
                MultiStateViewUtils.setErrorView(msv, null);
              }else {
                MultiStateViewUtils.setContentView(msv, null);
              }
            }else {
              MultiStateViewUtils.setEmptyView(msv, null);
            }

          } catch (JSONException e) {
            // Any parse failure, including a missing "data" key, falls back to redrawing what the
            // database holds and shows the error state.
            recommendation_list.removeAllViews();
            loadFromLocalServiceRecommendation();
            MultiStateViewUtils.setErrorView(msv, null);
            e.printStackTrace();
          }
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // A network failure leaves the rows already on screen in place under the error state.
          MultiStateViewUtils.setErrorView(msv, null);
          error.printStackTrace();
        }
      });
      recommendationRequestQueue.add(request);
    } catch (Exception e) {
      // Failures while creating or queuing the request are only logged and do not change the state
      // view.
      e.printStackTrace();
    }
  }
  /**
   * Appends one row per stored recommendation. Callers must clear recommendation_list first, as
   * getRecommendations does, or the rows appear twice.
   */
  private void loadFromLocalServiceRecommendation() {
    serviceRecommendations = dbHelper.getAllServiceRecommendation();
    for (final ServiceRecommendation serviceRecommendation : serviceRecommendations) {
      final View service = getLayoutInflater().inflate(R.layout.item_recommendation_service, null);
      ImageView image = service.findViewById(R.id.image);
      // Picasso loads each image asynchronously and shows the placeholder until it arrives.
      Picasso.get()
          .load(serviceRecommendation.getImage())
          .placeholder(R.mipmap.bg_solrotra_placeholder)
          .into(image);
      recommendation_list.addView(service);
      // The listener captures this row's recommendation, so each click passes its own id, url and
      // title.
      service.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          myGlobals.track("C0302-点击服务列表", "服务ID", serviceRecommendation.getId());

          Intent intent = new Intent(ServiceRecommendationActivity.this, ServiceRecommendationDetailsActivity.class);
          intent.putExtra("url", serviceRecommendation.getUrl());
          intent.putExtra("service_id", serviceRecommendation.getId());
          intent.putExtra("title", serviceRecommendation.getTitle());
          startActivity(intent);
          mHandler.removeCallbacksAndMessages(null);
        }
      });
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    myGlobals.track("C0301-进入【推荐服务】页", "", "");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops pending handler messages and stops the queue if one was created.
    mHandler.removeCallbacksAndMessages(null);
    if (recommendationRequestQueue != null) {
      recommendationRequestQueue.stop();
    }
  }
}
