/*
 * Binds a list of ItemAllMp3 entries to inflated row views, each with a category name, a fixed
 * caption and a rounded thumbnail. getView reuses a recycled row when given one, keeping a
 * ViewHolder in the view's tag. It fetches the thumbnail with Glide into a target that rounds the
 * bitmap before showing it. The list passed to the constructor is the one handed to ArrayAdapter,
 * so changes the caller makes to it show up after notifyDataSetChanged.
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
import com.evletec.renunganhariankristen.item.ItemAllMp3;

import java.util.List;

public class AllMP3ListAdapter extends ArrayAdapter<ItemAllMp3> {

    private ItemAllMp3 objAllBean;
    private int row;
    private List<ItemAllMp3> itemsAllMp3;
    private Activity activity;

    public AllMP3ListAdapter(Activity act, int row, List<ItemAllMp3> objects) {
        super(act, row, objects);
        this.activity = act;
        this.row = row;
        this.itemsAllMp3 = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A fresh row gets a new holder stored in its tag; a recycled row carries its holder back,
        // so convertView must come from this adapter.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Guards a position past the end: with 5 items, position 5 gives 6 > 5 and the row is
        // returned unbound.
        if ((itemsAllMp3 == null) || ((position + 1) > itemsAllMp3.size()))
            return view;

        objAllBean = itemsAllMp3.get(position);

        holder.txt = view.findViewById(R.id.txt_allvideos_categty);
        holder.testament = view.findViewById(R.id.txt_testament);
        holder.txt.setText(objAllBean.getCategoryName());

        if (objAllBean.getCategoryId() > 31) {
            holder.testament.setText("Renungan Harian");
        } else {
            holder.testament.setText("Renungan Harian");
        }

        holder.img_cat = view.findViewById(R.id.img_cat);
        {
            final ImageView iv = holder.img_cat;
            // The URL is a fixed thumbs path plus the item's image file name;
            // skipMemoryCache(true) keeps the bitmap out of Glide's in-memory cache, so a rebind
            // does not take it from memory.
            Glide.with(activity).asBitmap().load("https://content.example/renungankristenapp//images/thumbs/" + objAllBean.getCategoryImageurl()).skipMemoryCache(true).into(new BitmapImageViewTarget(iv) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Wraps the decoded bitmap in a drawable with 10-pixel rounded corners instead
                    // of setting it directly.
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                    drawable.setCornerRadius(10.0f);
                    iv.setImageDrawable(drawable);
                }
            });
        }


        return view;
    }

    public class ViewHolder {
        public ImageView img_cat;
        public TextView txt, testament;
    }
}
