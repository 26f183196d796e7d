/*
 * Turns a list of school JSON objects into list rows showing each school's image and name. Tapping
 * a row records a tracking event and opens SchoolActivity with that school's name, id and image
 * URL.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedSchoolsAdapter extends BaseAdapter {

    private Context mContext;
    private List<JSONObject> schools;
    private ImageView play_image;
    private Activity activity;
    private MyGlobals myGlobals;

    public RecommendedSchoolsAdapter(Context context, List<JSONObject> schools) {
        mContext = context;
        this.schools = schools;
        this.myGlobals = new MyGlobals(context);
    }

    @Override
    public int getCount() {
        // The row count follows the list directly, so the list passed to the constructor must not
        // be null.
        return schools.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemview = View.inflate(mContext, R.layout.item_school_profession, null);

        ImageView imageview = (ImageView) itemview.findViewById(R.id.image);
        TextView name = (TextView) itemview.findViewById(R.id.name);

        try {
            // getString throws JSONException when "name" or "_id" is missing. The row is
            // then returned without a name or click listener.
            final String image_url = schools.get(position).optString("image", null);
            // optString with a null fallback returns null when "image" is absent, so such schools
            // show the bundled default image; otherwise the URL loads with a placeholder shown
            // until it arrives.
            if(image_url == null){
                Picasso.get().load(R.mipmap.default_school).into(imageview);
            }else {
                Picasso.get().load(image_url).placeholder(R.mipmap.bg_solrotra_portrait_placeholder).into(imageview);
            }

            // Read after the image is set, so a row whose object lacks these keys still shows its
            // image.
            final String name_text = schools.get(position).getString("name");
            final String id_text = schools.get(position).getString("_id");

            name.setText(name_text);

            // The listener captures name, id and image URL as final locals, so each row opens the
            // school it was built for; the image extra is null when the object had no image.
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myGlobals.track("G0301-进入院校详情页-简介", "进入入口", "专业详情页-推荐学校");
                    Intent schoolIntent = new Intent(mContext, SchoolActivity.class);
                    schoolIntent.putExtra("name", name_text);
                    schoolIntent.putExtra("ID", id_text);
                    schoolIntent.putExtra("image", image_url);
                    mContext.startActivity(schoolIntent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemview;
    }
}
