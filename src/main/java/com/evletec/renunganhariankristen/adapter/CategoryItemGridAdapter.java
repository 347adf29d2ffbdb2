/*
 * Binds ItemCategory entries to grid cells showing the item name, category name and a rounded
 * thumbnail, and narrows the shown entries with a text search. The constructor copies the incoming
 * list into snapshot. That same list, shared with ArrayAdapter, is what getView reads and what
 * filter rewrites. filter clears the live list, refills it from snapshot with the entries whose
 * name contains the query, and asks the view to redraw. Because the list belongs to the caller,
 * filtering also changes the caller's list.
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
import com.evletec.renunganhariankristen.item.ItemCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryItemGridAdapter extends ArrayAdapter<ItemCategory> {
    private ItemCategory objCategoryBean;
    private int row;
    private List<ItemCategory> itemsCategory;
    private Activity activity;
    private ArrayList<ItemCategory> snapshot;

    public CategoryItemGridAdapter(Activity activity, int row, List<ItemCategory> items, int pos) {
        super(activity, row, items);
        this.activity = activity;
        this.row = row;
        this.itemsCategory = items;

        // Snapshot is the full set as it stands at construction; entries added to the list later
        // are lost after the next filter call.
        this.snapshot = new ArrayList<ItemCategory>();
        this.snapshot.addAll(itemsCategory);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, null);
            holder = new ViewHolder();
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With 3 items, position 3 gives 4 > 3 and the cell is returned without binding.
        if ((itemsCategory == null) || ((position + 1) > itemsCategory.size()))
            return view;

        objCategoryBean = itemsCategory.get(position);

        {
            holder.name = view.findViewById(R.id.text);
            holder.txt_category = view.findViewById(R.id.text_category);
            holder.imgv_picture = view.findViewById(R.id.picture);

            final ImageView iv = holder.imgv_picture;
            // The thumbnail URL is a fixed path plus getImage(); the memory cache is skipped and
            // the bitmap is rounded to a 10-pixel radius before display.
            Glide.with(activity).asBitmap().load("https://content.example/renungankristenapp//images/thumbs/" + objCategoryBean.getImage()).skipMemoryCache(true).into(new BitmapImageViewTarget(iv) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                    drawable.setCornerRadius(10.0f);
                    iv.setImageDrawable(drawable);
                }
            });

            holder.name.setText(objCategoryBean.getMp3Name());
            holder.txt_category.setText(objCategoryBean.getCategoryName());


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
        // The query and each name are lowercased with the default locale, so matching ignores
        // case: "Abc" keeps a name like "xabcx".
        charText = charText.toLowerCase(Locale.getDefault());
        itemsCategory.clear();
        // An empty query restores every snapshot entry; a null query throws at toLowerCase above.
        if (charText.length() == 0) {
            itemsCategory.addAll(snapshot);
        } else {
            for (ItemCategory wp : snapshot) {
                if (wp.getMp3Name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    itemsCategory.add(wp);
                }
            }
        }
        // Tells the adapter's view that the shared list has changed, so the grid redraws with the
        // filtered entries.
        notifyDataSetChanged();
    }
}
