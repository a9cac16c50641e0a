/*
 * Lists title and description pairs in a RecyclerView, one row per ID in ALSID, with the other two
 * lists read at the same index. A value made of the literal text "null" is shown as blank.
 */
package com.example.sm2.myntra.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sm2.myntra.R;

import java.util.ArrayList;

public class ListView_Adapter extends RecyclerView.Adapter<ListView_Adapter.ViewHolder> {


    ArrayList<String> ALSID = new ArrayList<>();
    ArrayList<String> ALTitle = new ArrayList<>();
    ArrayList<String> ALDescription = new ArrayList<>();

    private Context context;

    public ListView_Adapter(Context context, ArrayList<String> ALSID, ArrayList<String> ALTitle, ArrayList<String> ALDescription) {
        this.context = context;
        this.ALSID = ALSID;
        this.ALTitle = ALTitle;
        this.ALDescription = ALDescription;

    }

    @Override
    public ListView_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false keeps the row's XML layout params. The
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Only the exact text "null" is blanked. Other titles and descriptions are shown
        // untrimmed.
        if (ALTitle.get(i).equals("null")) {
            viewHolder.txtTitle.setText("");
        } else {
            viewHolder.txtTitle.setText(ALTitle.get(i));
        }

        if (ALDescription.get(i).equals("null")) {
            viewHolder.txtDescription.setText("");
        } else {
            viewHolder.txtDescription.setText(ALDescription.get(i));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows ALSID, so ALTitle and ALDescription must be at least as long, or
        // binding throws IndexOutOfBoundsException.
        return ALSID.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle, txtDescription;

        public ViewHolder(View v) {
            super(v);
            txtTitle = v.findViewById(R.id.item_name_tv);
            txtDescription = v.findViewById(R.id.task);
        }
    }
}
