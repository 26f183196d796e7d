/*
 * Lists redeemable occupations from a JSON array, one inflated tile per element showing title,
 * image and gold price. The constructor copies the current Parse user's owned job ids into a list.
 * getView parses each element, records its id by position, and greys out and disables tiles whose
 * status is 1 or whose id is owned. Other tiles call unlockOccupation on the hosting activity with
 * that position's id, so the context passed in must be a GoldOccupationActivity_.
 */
package com.solrotra.solrotra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldOccupationAdapter extends BaseAdapter {

    private Context mContext;
    private JSONArray jsonArray;
    /**
     * Holds the id of the element parsed most recently by getView; click handlers read ids
     * instead, since every later row overwrites this.
     */
    private String id="";
    private ArrayList<String> jobsOwned=new ArrayList<>();
    /**
     * Per-position ids, sized once from the array length in the constructor, so the array must not
     * grow afterwards.
     */
    private String[] ids;

    public GoldOccupationAdapter(Context c, JSONArray jsonArray) {
        super();
        this.mContext = c;
        this.jsonArray = jsonArray;
        // Needs a logged-in Parse user; each owned job entry is read as a string, and one that
        // fails to read is logged and skipped.
        JSONArray jobs= ParseUser.getCurrentUser().getJSONArray("jobsOwned");
        for (int i=0;i<jobs.length();i++){
            try {
                jobsOwned.add(jobs.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ids = new String[getCount()];
    }

    @Override
    public int getCount() {
        return jsonArray.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View dogeTileView = View.inflate(mContext, R.layout.item_gold_occupation, null);

        TextView title = (TextView) dogeTileView.findViewById(R.id.title);
        ImageView image = (ImageView) dogeTileView.findViewById(R.id.image);
        TextView price = (TextView) dogeTileView.findViewById(R.id.price);
        ImageView coin = (ImageView) dogeTileView.findViewById(R.id.gold_coin);
        LinearLayout button = (LinearLayout) dogeTileView.findViewById(R.id.button);


        // Fields read before a parse error keep their values
        int gold=0;
        String object_title="";
        String url="";
        int status=0;
        try {
            JSONObject object = jsonArray.getJSONObject(position);
            object_title = object.getString("title");
            gold = object.getInt("gold");
            url=object.getString("image");
            id=object.getString("_id");
            ids[position]=id;
            status=object.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Picasso.get().load(url).into(image);
        title.setText(object_title);
        // Price text is the gold amount followed by a fixed suffix, e.g. 50 gives "50" plus the
        // suffix; owned tiles replace it just below.
        price.setText(gold+"金币");

        if(status==1||jobsOwned.contains(id)){
            button.setBackgroundResource(R.drawable.gray_solid);
            coin.setVisibility(View.GONE);
            price.setText("已兑换");
            button.setEnabled(false);
        }else{
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GoldOccupationActivity_)mContext).unlockOccupation(ids[position]);
                }
            });
        }

        return dogeTileView;
    }

}
