/*
 * Shows a user's favourite occupations in a RecyclerView and handles swipe-to-delete and
 * drag-to-reorder through the ItemTouchHelperAdapter callbacks. The list it receives is kept by
 * reference, so moves and removals change the caller's list too. A dismiss removes the item
 * locally and posts a delete for its id. A drag swaps items as it goes and remembers the last drop
 * index; when the drag ends, clearView posts the full comma-joined id order. Both requests use
 * lazily created static Volley queues, their results are only logged, and the local list changes
 * whatever the server answers.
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

public class FavouriteOccupationAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<FavouriteOccupation> occupations;
    /**
     * Last target position from onItemMove, sent as endIndex on the next clearView; it is not
     * reset afterwards.
     */
    private int endIndex = 0;
    private boolean editing = false;
    /**
     * Static, so every adapter instance shares one queue of each kind; the queues are built from
     * the application context, not the passed-in context.
     */
    private static RequestQueue removeFavouriteRequestQueue;
    private static RequestQueue updateFavouriteRequestQueue;
    private MyGlobals myGlobals;

    // Constructor
    public FavouriteOccupationAdapter(Context context, ArrayList<FavouriteOccupation> occupations) {
        mContext = context;
        this.occupations = occupations;
        inflater = LayoutInflater.from(context);
        myGlobals = new MyGlobals(context);
    }

    // 返回ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it can be inflated directly.
        View v = inflater.inflate(viewType, parent, false);
        return new FavouriteOccupationViewModel(v, mContext);
    }

    // 替换ViewHolder里的内容
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ((FavouriteOccupationViewModel) holder).bindData(occupations.get(position), position, editing);
    }

    @Override
    public int getItemCount() {

        return occupations.size();
    }

    public void setEdit(boolean editable) {
        editing = editable;
        notifyDataSetChanged();
    }

    /** long press直到开始拖位置的时候，会调用这个方法*/
    @Override
    public void onItemMove(int oldPosition, int newPosition) {

        // Repeated adjacent swaps shift the items in between by one. Moving from 1 to 4 swaps
        // (1,2), (2,3) and (3,4), so the dragged item ends at 4 and the old items at 2 to 4 move
        // up to 1 to 3.
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(occupations, i, i + 1);
            }
        }
        else {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(occupations, i, i - 1);
            }
        }
        endIndex = newPosition;

        notifyItemMoved(oldPosition, newPosition);

    }

    /** 左右滑动删除*/
    @Override
    public void onItemDismiss(final int position) {

        // The id is read before the item is removed, and the removal below happens even if
        // building or queuing the request throws.
        final String deleted_favourite_id = occupations.get(position).getId();

        // 删除服务器数据库
        try {
            if (removeFavouriteRequestQueue == null) {
                removeFavouriteRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }

        // The user id and favourite id go in the query string, while the headers carry the user id
        // again plus the session token.
        String url = (com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/favourite/delFavourite?userId=" + ParseUser.getCurrentUser().getObjectId() + "&favouriteId=" + deleted_favourite_id);

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseObj = new JSONObject(response);
                            // The success value is read but not acted on; malformed JSON is only
                            // logged.
                            responseObj.getBoolean("success");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=UTF-8");
                params.put("userId", ParseUser.getCurrentUser().getObjectId());
                params.put("token", ParseUser.getCurrentUser().getSessionToken());

                return params;
            }

        };
            removeFavouriteRequestQueue.add(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Local removal does not wait for the server reply.
        occupations.remove(position);
        notifyItemRemoved(position);

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.d("DEBUG", "DETACHED");
    }

    /** 停止拖动动作时调用*/
    @Override
    public void clearView() {
        myGlobals.track("E0306长按拖拽排序", "按钮来源", "职业");
        // 发送拖拽数据到服务器
        // 将ArrayList内已存在的id连起来
        try {
            if (updateFavouriteRequestQueue == null) {
                updateFavouriteRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }

        String all_ids = "";
        // Joins the ids in current list order with commas and no trailing comma; for example, ids
        // a, b, c give "a,b,c".
        for (int i = 0; i < occupations.size(); i++) {
            all_ids += occupations.get(i).getId();
            if ((i + 1) != occupations.size()) {
                all_ids += ",";
            }
        }

        // type is fixed to Occupation, and endIndex is the last drop position recorded during the
        // drag.
        String url = (com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/favourite/updateFavourite?userId=" + ParseUser.getCurrentUser().getObjectId() + "&type=Occupation&endIndex=" + endIndex + "&favouriteId=" + all_ids);

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseObj = new JSONObject(response);
                            responseObj.getBoolean("success");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=UTF-8");
                params.put("userId", ParseUser.getCurrentUser().getObjectId());
                params.put("token", ParseUser.getCurrentUser().getSessionToken());

                return params;
            }

        };
            updateFavouriteRequestQueue.add(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebinds every row once the drag has ended.
        notifyDataSetChanged();
    }

    /** 以布局id作为viewType*/
    @Override
    public int getItemViewType(int position) {

        // There is a single view type, which is the row layout id itself.
        return R.layout.item_favourite_occupation;
    }
}
