/*
 * Shows a list of certificate strings as rows, and fills each row with an image and a name fetched
 * from the Parse "Certificate" class in the background. The legacy flag picks the match column:
 * objectId when true, name when false. Each getView call inflates a new row. The query callback
 * therefore writes into that row's own image and text views.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CertificatesAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> certificates;
    /**
     * When true, the strings are object ids and the row text stays empty until the query returns.
     * When false, they are names and are shown at once.
     */
    private boolean legacy = false;


    public CertificatesAdapter(Context mContext, List<String> certificates, boolean legacy) {
        this.mContext = mContext;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (certificates == null)
            this.certificates = new ArrayList<>();
        else
            this.certificates = certificates;
        this.legacy = legacy;
    }


    @Override
    public int getCount() {
        return certificates.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not reused; every call inflates a fresh row, so later
        // callbacks cannot target a row shown for another position.
        view = View.inflate(mContext, R.layout.item_certificate, null);

        final ImageView imageView = view.findViewById(R.id.cert_image);
        final TextView textView = view.findViewById(R.id.cert_text);

        if (getCount() == 0) {
            imageView.setVisibility(View.GONE);
            textView.setText("无");
        } else {
            // An entry that is exactly "无" is shown as plain text with the image hidden, and no
            // query is sent.
            if (certificates.get(i).equals("无")) {
                imageView.setVisibility(View.GONE);
                textView.setText("无");
                return view;
            }
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Certificate");
            if (legacy) {
                query.whereEqualTo("objectId", certificates.get(i));
            } else {
                query.whereEqualTo("name", certificates.get(i));
                textView.setText(certificates.get(i));
            }
            // The callback runs after getView has returned. On success it loads the stored image
            // URL through Picasso with a placeholder and replaces the text with the stored name.
            query.getFirstInBackground(new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject object, ParseException e) {
                    if (e == null && object != null) {
                        String url = object.getString("image");
                        Picasso.get().load(url).placeholder(R.mipmap.cert_placeholder).into(imageView);
                        textView.setText(object.getString("name"));
                    } else {
                        e.printStackTrace();
                        imageView.setImageResource(R.mipmap.cert_placeholder);
                    }
                }
            });
        }


        return view;
    }

}
