/*
 * Shows hymns in a ListView-style adapter. Each row comes from hymn_row_tips and shows the number,
 * the title and the English title in italics, with only its first letter upper case. Tapping a row
 * starts HymnContent with the hymn's content, number and title as extras.
 */
package com.sybera.kalenjinhymns.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybera.kalenjinhymns.HymnContent;
import com.sybera.kalenjinhymns.R;
import com.sybera.kalenjinhymns.models.Hymn;

import java.util.ArrayList;

public class HymnListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<Hymn> hymns;

    public HymnListAdapter(Context context , ArrayList<Hymn> hymns){
        this.context = context;
        this.hymns = hymns;
    }

    /**
     * Returns an empty string for a blank title; otherwise it upper-cases only the first
     * character, so "amazing grace" becomes "Amazing grace".
     */
    private String capitalize(String title){
        if(!title.trim().equals(""))
            return  title.substring(0, 1).toUpperCase() + title.substring(1);
        else
            return "";
    }

    @Override
    public int getCount() {
        return hymns.size();
    }

    @Override
    public Object getItem(int position) {
        return hymns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the current order of the list.
        return position;
    }

    @Override
    public View getView(final int position,  View v, ViewGroup parent) {
        // The inflater is fetched once, on the first row, and kept for later rows.
        if(inflater == null){
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row view is reused as it is; only a new row is inflated.
        if(v == null){
            v = inflater.inflate(R.layout.hymn_row_tips,parent,false);
        }

        int hymnNo ;
        String hymnTitle, enTitle ;

        TextView txtTitle = v.findViewById(R.id.txtTitle);
        TextView txtHymnNo = v.findViewById(R.id.txtHymnNo);
        TextView txtTitleEn = v.findViewById(R.id.txtTitleEn);

        hymnNo = hymns.get(position).getNumber();
        hymnTitle = hymns.get(position).getTitle();
        enTitle = hymns.get(position).getTitleEn();

        txtTitle.setText(hymnTitle);
        txtHymnNo.setText(String.valueOf(hymnNo));
        // Lower-casing first means "AMAZING GRACE" shows as "Amazing grace".
        txtTitleEn.setText(capitalize(enTitle.toLowerCase()));
        txtTitleEn.setTypeface(null, Typeface.ITALIC);

        final View finalV = v;
        // The listener is set again on every bind, so a recycled view opens the hymn at its
        // current position and not the one it showed before.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(finalV.getContext(), HymnContent.class);
                intent.putExtra("HYMN_CONTENT", hymns.get(position).getContent());
                intent.putExtra("HYMN_NO", hymns.get(position).getNumber());
                intent.putExtra("HYMN_TITLE", hymns.get(position).getTitle());
                finalV.getContext().startActivity(intent);
            }
        });
        return v;
    }
}
