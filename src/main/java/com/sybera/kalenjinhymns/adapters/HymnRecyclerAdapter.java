/*
 * Binds hymns to RecyclerView rows built from hymn_row_tips. Each row shows the number, the title
 * and an italic English title with only its first letter capitalized, plus a favourite icon for
 * status 1. Clicks are not handled here; they go to the HymnClickListener passed to the
 * constructor, along with that row's Hymn.
 */
package com.sybera.kalenjinhymns.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybera.kalenjinhymns.R;
import com.sybera.kalenjinhymns.models.Hymn;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HymnRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private ArrayList<Hymn> hymns;
    private Context context;
    HymnClickListener listener;

    public HymnRecyclerAdapter(Context context, ArrayList<Hymn> hymns, HymnClickListener listener){
        this.context = context;
        this.hymns = hymns;
        this.listener = listener;
    }

    private String capitalize(String title){
        if(!title.trim().equals(""))
            return  title.substring(0, 1).toUpperCase() + title.substring(1);
        else
            return "";
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return hymns == null ? 0 : hymns.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, and onCreateViewHolder ignores it.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The hymn is captured here, so the click handler reports the hymn bound at this time.
        final Hymn hymn = hymns.get(position);
        HymnViewHolder hymnViewHolder = (HymnViewHolder)holder;

        int hymnNo = hymn.getNumber();
        String status = String.valueOf(hymn.getStatus());
        String hymnTitle = hymn.getTitle();
        String enTitle = hymn.getTitleEn();
        String hymnContent = hymn.getContent();

        hymnViewHolder.hymnNoView.setText(String.valueOf(hymnNo));

        // The status is compared as text, so only the int 1 matches. Glide shows ic_not_fav as a
        // placeholder while ic_favorite loads.
        if(status.equalsIgnoreCase("1")) {
            Glide.with(context)
                    .load(R.drawable.ic_favorite)
                    .placeholder(R.drawable.ic_not_fav)
                    .into(hymnViewHolder.statusImage);
        }
        hymnViewHolder.titleView.setText(hymnTitle);
        // Lower-casing and then capitalizing turns "HOLY NIGHT" into "Holy night"; a blank title
        // gives an empty string.
        hymnViewHolder.titleEnView.setText(capitalize(enTitle.toLowerCase()));
        hymnViewHolder.titleEnView.setTypeface(null, Typeface.ITALIC);

        hymnViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHymnClick(hymn);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hymn_row_tips, parent, false);
        return new HymnViewHolder(view);
    }

    /**
     * Looks up the four row views once per holder, so binding does not search the layout again.
     */
    private class HymnViewHolder extends RecyclerView.ViewHolder {
        public TextView hymnNoView;
        public TextView titleView;
        public TextView titleEnView;
        public ImageView statusImage;

        public HymnViewHolder(View itemView) {
            super(itemView);
            hymnNoView = itemView.findViewById(R.id.txtHymnNo);
            titleView = itemView.findViewById(R.id.txtTitle);
            titleEnView = itemView.findViewById(R.id.txtTitleEn);
            statusImage = itemView.findViewById(R.id.imgStatus);
        }
    }

    /**
     * Receives the Hymn of a tapped row.
     */
    public interface HymnClickListener{
        public void onHymnClick(Hymn hymn);
    }
}
