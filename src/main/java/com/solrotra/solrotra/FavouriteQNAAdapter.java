/*
 * Backs a RecyclerView of favourited questions with a list it shares with its owner, binding each
 * row through FavouriteQNAViewModel together with the current edit flag. Dismissing a row queues a
 * POST to the favourites delete endpoint on a Volley queue shared by all instances, then removes
 * the row locally at once without waiting for the reply. Callers switch edit mode with setEdit,
 * which only affects rows bound after the call.
 */
package com.solrotra.solrotra;

import android.content.Context;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteQNAAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter{

    private Context mContext;
    /**
     * Held by reference, not copied, so removals made here also change the caller's list.
     */
    private ArrayList<FavouriteQNA> qnas;
    private LayoutInflater inflater;

    /**
     * Read on every bind; setEdit does not notify the adapter, so rows already on screen keep
     * their look until they are rebound or changed by the caller.
     */
    private boolean editing = false;

    private RequestQueue removeFavouriteRequestQueue;

    /**
     * Static so that one queue, built on the application context, serves every adapter instance
     * without keeping an Activity alive.
     */
    private static RequestQueue sharedRemoveFavouriteRequestQueue;

    public FavouriteQNAAdapter(Context context, ArrayList<FavouriteQNA> list){
        mContext = context;
        qnas = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id returned by getItemViewType, so it can be
        // inflated directly.
        View view = inflater.inflate(viewType, parent, false);
        return new FavouriteQNAViewModel(view, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FavouriteQNAViewModel)holder).bindData(qnas.get(position), editing);
    }

    @Override
    public int getItemCount() {
        return qnas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_favourite_qna;
    }

    /**
     * Dragging does not reorder anything; qnas keeps its order.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    public void setEdit(boolean set){
        editing = set;
    }

    /**
     * position must be a valid index into qnas, or qnas.get throws; for example, a caller passing
     * -1 from indexOf would fail here.
     */
    @Override
    public void onItemDismiss(final int position) {
        //- API
        final String id = qnas.get(position).getId();

        try {
            // The queue is created on the first dismissal and reused for later ones and by other adapters.
            if (removeFavouriteRequestQueue == null) {
                if (sharedRemoveFavouriteRequestQueue == null) {
                    sharedRemoveFavouriteRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
                }
                removeFavouriteRequestQueue = sharedRemoveFavouriteRequestQueue;
            }

            // userId and favouriteId travel in the query string and the request body is empty; the
            // same user id and the session token are also sent as headers.
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/favourite/delFavourite?"
                    + "userId=" + ParseUser.getCurrentUser().getObjectId()
                    + "&favouriteId=" + id;

            StringRequest removeQNAFavouriteRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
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
                    // Failures are only printed; the row is still removed below and is not put
                    // back.
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            removeFavouriteRequestQueue.add(removeQNAFavouriteRequest);
        } catch (Exception e){
            e.printStackTrace();
        }

        //- remove from arraylist
        qnas.remove(position);
        // Removal runs after the try block, so the row disappears even if building or queueing the
        // request threw; notifyItemRemoved, rather than a full refresh, lets RecyclerView animate
        // just this row.
        notifyItemRemoved(position);
    }

    @Override
    public void clearView() {

    }
}
