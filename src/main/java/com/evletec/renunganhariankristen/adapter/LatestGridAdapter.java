/*
 * Binds ItemLatest entries to grid cells with the item name, category name and a rounded
 * thumbnail, and supports a name search. The list passed in is shared with ArrayAdapter and is
 * both what getView reads and what filter rewrites. Snapshot holds the full set copied at
 * construction. A search clears the shared list, refills it from snapshot with the names
 * containing the query, ignoring case, and notifies the view. An empty query brings back every
 * entry from snapshot.
 */
package com.evletec.renunganhariankristen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evletec.renunganhariankristen.R;
import com.evletec.renunganhariankristen.item.ItemLatest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LatestGridAdapter extends ArrayAdapter<ItemLatest> {
    private ItemLatest objLatestBean;
    private int row;
    private List<ItemLatest> itemsLatest;
    private Activity activity;
    private ArrayList<ItemLatest> snapshot;

    public LatestGridAdapter(Activity activity, int row, List<ItemLatest> items, int pos) {
        super(activity, row, items);
        this.activity = activity;
        this.row = row;
        this.itemsLatest = items;

        // Taken once here; later additions to the shared list are not in it and vanish after a
        // filter.
        this.snapshot = new ArrayList<ItemLatest>();
        this.snapshot.addAll(itemsLatest);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        // A fresh cell stores its holder in the view tag so recycled cells can pick it back up.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        // With 4 items, position 4 gives 5 > 4, so the cell is returned unchanged.
        if ((itemsLatest == null) || ((position + 1) > itemsLatest.size()))
            return view;

        objLatestBean = itemsLatest.get(position);

        {
            holder.name = view.findViewById(R.id.text);
            holder.txt_category = view.findViewById(R.id.text_category);
            holder.imgv_picture = view.findViewById(R.id.picture);
            final ImageView iv = holder.imgv_picture;
            // The image URL joins a fixed thumbs path and getImage(); memory caching is skipped
            // and setResource rounds the bitmap to a 10-pixel radius.
            Glide.with(activity).asBitmap().load("https://content.example/renungankristenapp//images/thumbs/" + objLatestBean.getImage()).skipMemoryCache(true).into(new BitmapImageViewTarget(iv) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                    drawable.setCornerRadius(10.0f);
                    iv.setImageDrawable(drawable);
                }
            });

            holder.name.setText(objLatestBean.getMp3Name());
            holder.txt_category.setText(objLatestBean.getCategoryName());

        }
        return view;
    }


    public class ViewHolder {
        public TextView txt_time;
        public TextView name;
        public TextView txt_category;
        public ImageView imgv_picture;
    }

    public void filter(String charText) {
        // A null query fails here; the lowercase forms make "AB" and "ab" match the same names.
        charText = charText.toLowerCase(Locale.getDefault());
        itemsLatest.clear();
        if (charText.length() == 0) {
            itemsLatest.addAll(snapshot);
        } else {
            for (ItemLatest wp : snapshot) {
                if (wp.getMp3Name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    itemsLatest.add(wp);
                }
            }
        }
        // Needed because the shared list was changed in place; without it the grid keeps showing
        // the old cells.
        notifyDataSetChanged();
    }
}
