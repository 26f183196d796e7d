package com.solrotra.solrotra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The tips of an occupation's requirements, one numbered line each.
 */
public class TipsAdapter_ extends RecyclerView.Adapter<TipsAdapter_.TipVH> {

    private List<String> tips;

    public TipsAdapter_(List<String> tips) {
        this.tips = tips;
    }

    @Override
    public TipVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip_, parent, false);
        return new TipVH(view);
    }

    @Override
    public void onBindViewHolder(TipVH holder, int position) {
        holder.tv_tip.setText((position + 1) + ". " + tips.get(position));
    }

    @Override
    public int getItemCount() {
        return tips == null ? 0 : tips.size();
    }

    static class TipVH extends RecyclerView.ViewHolder {
        TextView tv_tip;

        TipVH(View itemView) {
            super(itemView);
            tv_tip = itemView.findViewById(R.id.tv_tip);
        }
    }
}
