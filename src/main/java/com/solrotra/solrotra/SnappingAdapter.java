/*
 * Shows a list of Banner images in a RecyclerView, building one ImageButton per item in code and
 * loading each banner's image with Picasso. Every item is a centered RelativeLayout whose width is
 * the given width minus 100 px, so a width of 980 gives 880 px items. The view holder finds its
 * button as the layout's first child, so onCreateViewHolder must add the button before any other
 * child.
 */
package com.solrotra.solrotra;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SnappingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Banner> items;
    private int width;

    public SnappingAdapter(List<Banner> items, int width) {
        this.items = items;
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout relativeLayout = new RelativeLayout(parent.getContext());
        final ImageButton imageButton = new ImageButton(parent.getContext());
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Together with the wrap-content height, the item's height follows the loaded image's
        // aspect ratio.
        imageButton.setAdjustViewBounds(true);
        imageButton.setBackground(null);
        relativeLayout.addView(imageButton);

        // Example: a width of 1080 gives items 980 px wide.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width - 100, RelativeLayout.LayoutParams.WRAP_CONTENT));
        relativeLayout.setGravity(Gravity.CENTER);


        return new ItemViewHolder(relativeLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Reads the list by position on every bind, so changes to items need the usual adapter
        // notifications.
        Picasso.get().load(items.get(position).getImage()).into(itemViewHolder.imageButton);



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {

        protected ImageButton imageButton;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Depends on the button being child 0 of the layout built in onCreateViewHolder.
            imageButton = (ImageButton) ((ViewGroup) itemView).getChildAt(0);
        }
    }
}
