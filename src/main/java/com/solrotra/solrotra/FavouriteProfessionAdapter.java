/*
 * Backs a RecyclerView list of favourite professions and handles drag-to-reorder and row removal
 * through the ItemTouchHelperAdapter methods. The ArrayList it holds is the same instance the
 * caller passed in, so every swap or removal here also changes the caller's list. onItemMove
 * reorders the list and records the last target index. clearView sends the full new id order and
 * that index to the server. onItemDismiss sends a delete request and removes the row locally at
 * once. The editing flag is handed to each holder as it binds, and two static Volley queues are
 * created lazily and shared by all adapter instances.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteProfessionAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter{

    private LayoutInflater inflater;
    private ArrayList<FavouriteProfession> professions;
    private Context mContext;
    /**
     * Static, so one queue serves every adapter instance; it is built from the application context
     * so it does not keep an Activity alive.
     */
    private static RequestQueue removeFavouriteRequestQueue;
    private MyGlobals myGlobals;
    private boolean moving = false;
    private boolean editing = false;
    private int startIndex = 0;
    /**
     * Last toPosition seen by onItemMove, sent as endIndex by clearView; it is never reset, so a
     * clearView with no move in between sends the previous value.
     */
    private int endIndex = 0;
    private static RequestQueue updateFavouriteRequestQueue;

    public FavouriteProfessionAdapter(Context context, ArrayList<FavouriteProfession> professions) {
        mContext = context;
        this.professions = professions;
        inflater = LayoutInflater.from(context);
        myGlobals = new MyGlobals(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        View view = inflater.inflate(viewType, parent, false);
        return new FavouriteProfessionViewModel(view, mContext);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((FavouriteProfessionViewModel) holder).bindData(professions.get(position), position, editing);
    }

    @Override
    public int getItemCount() {
        return professions.size();
    }


    @Override
    public int getItemViewType(int position) {

        // There is only one row type, and its layout id doubles as the view type that
        // onCreateViewHolder inflates.
        return R.layout.item_favourite_profession;
    }



    public void setEdit(boolean edit) {
        // This only affects rows bound after the call; rows already on screen are shifted by the
        // fragment itself.
        this.editing = edit;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (!moving) {
            moving = true;
        }
        // Adjacent swaps shift the items in between by one instead of exchanging two items: moving
        // 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(professions, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(professions, i, i - 1);
            }
        }

        endIndex = toPosition;

        // The adapter is notified with the same indices the list was reordered with, so the moved
        // view and the data stay in step.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // position must be a current index: ArrayList.get throws for -1 or out of range before any
        // request is made.
        String profession_id = professions.get(position).getId();


        try {
            if (removeFavouriteRequestQueue == null) {
                removeFavouriteRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/favourite/delFavourite?userId=" + ParseUser.getCurrentUser().getObjectId() + "&favouriteId=" + profession_id;

            StringRequest removeFavouriteRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The reply is only parsed; the row has already been removed locally,
                            // whatever the server answers.
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                jsonObject.getBoolean("success");

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    final Map<String, String> headers = new HashMap<String, String>();

                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                    headers.put("token", ParseUser.getCurrentUser().getSessionToken());

                    return headers;
                }
            };


            removeFavouriteRequestQueue.add(removeFavouriteRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The row is removed right after enqueueing, not after the server replies, so the UI does
        // not wait on the network.
        professions.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void clearView() {
       // Logs an analytics event each time clearView runs.
       myGlobals.track("E0306长按拖拽排序", "按钮来源", "专业");

        try {
            if (updateFavouriteRequestQueue == null) {
                updateFavouriteRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }

            // New order of the favourites as a comma-separated id list
            String all_ids = "";
            // Joins every id in the current order with commas and no trailing comma: ids a, b, c
            // give "a,b,c", and an empty list gives "".
            for (int i = 0; i < professions.size(); i++) {
                all_ids += professions.get(i).getId();
                if (i + 1 != professions.size()) {
                    all_ids += ",";
                }

            }

            // Sends the full order, the fixed type Profession and the last endIndex as query
            // parameters of a POST.
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/favourite/updateFavourite?userId=" + ParseUser.getCurrentUser().getObjectId() + "&type=Profession&endIndex=" + endIndex + "&favouriteId=" + all_ids;

            StringRequest updateFavouriteRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.d("DEBUG", "Update Prof : " + response);

                                JSONObject jsonObject = new JSONObject(response);

                                jsonObject.getBoolean("success");
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    final Map<String, String> headers = new HashMap<String, String>();

                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                    headers.put("token", ParseUser.getCurrentUser().getSessionToken());

                    return headers;
                }
            };


            updateFavouriteRequestQueue.add(updateFavouriteRequest);


        } catch (Exception e) {
            e.printStackTrace();

        }


        // A full rebind refreshes the rank badges, because positions change after a drag.
        notifyDataSetChanged();
    }

}
