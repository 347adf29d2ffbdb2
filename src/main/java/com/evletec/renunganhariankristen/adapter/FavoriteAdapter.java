/*
 * Lists favorite entries as rows with the item name, category name and a rounded thumbnail, and
 * filters them by name. getCount reads the size of the list given to the constructor, and getView
 * indexes that same list. filter clears and refills it from a snapshot copy, so it directly
 * changes what is shown. Each getView call inflates a new row from latest_lsv_item and does not
 * use convertView.
 */
package com.evletec.renunganhariankristen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evletec.renunganhariankristen.R;
import com.evletec.renunganhariankristen.favorite.Pojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavoriteAdapter extends BaseAdapter {
    Activity activity;
    private List<Pojo> data;
    LayoutInflater inflate;

    private ArrayList<Pojo> snapshot;

    public FavoriteAdapter(List<Pojo> fav_data, Activity a, int location) {
        activity = a;
        data = fav_data;

        // Copy of the favorites at construction time; filter always rebuilds data from it, so
        // entries added to the caller's list later are dropped on the next filter.
        this.snapshot = new ArrayList<Pojo>();
        this.snapshot.addAll(data);

        inflate = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when filtering removes entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder here is only a local grouping of the looked-up views; it is not stored on the
        // row.
        GroupItem groupItem = new GroupItem();

        View v = inflate.inflate(R.layout.latest_lsv_item, null);

        groupItem.name = v.findViewById(R.id.text);
        groupItem.txt_category = v.findViewById(R.id.text_category);
        groupItem.imgv_picture = v.findViewById(R.id.picture);

        final ImageView iv = groupItem.imgv_picture;
        // The thumbnail comes from a fixed path plus the entry's image name, is kept out of
        // Glide's memory cache, and is rounded to a 10-pixel radius before display.
        Glide.with(activity).asBitmap().load("https://content.example/renungankristenapp//images/thumbs/" + data.get(position).getImage()).skipMemoryCache(true).into(new BitmapImageViewTarget(iv) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                drawable.setCornerRadius(10.0f);
                iv.setImageDrawable(drawable);
            }
        });


        groupItem.name.setText(data.get(position).getMp3Name());
        groupItem.txt_category.setText(data.get(position).getCategoryName());

        return v;
    }

    class GroupItem {
        public TextView txt_time;
        public TextView name;
        public TextView txt_category;
        public ImageView imgv_picture;
    }

    public void filter(String charText) {
        // Case-insensitive substring match under the default locale: the query "ab" keeps a name
        // "Cab"; an empty query restores all entries.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(snapshot);
        } else {
            for (Pojo wp : snapshot) {
                if (wp.getMp3Name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        // Redraws the list from the rewritten data.
        notifyDataSetChanged();
    }
}
