/*
 * Adapts two parallel arrays for a grid. The count comes from names, each item is its name and
 * each id is its position. getView reuses the recycled cell or inflates grid_item, then sets the
 * cell's image and label. icons must be at least as long as names, or getView throws for positions
 * past its end.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.businesscard.maker.R;

/**
 * Grid cells with an icon and its name under it: cell i shows icons[i] and names[i].
 */
public class LabelledGridAdapter extends BaseAdapter {
    private Context context;
    private String[] names;
    private int[] icons;

    public LabelledGridAdapter(Context c, String[] names, int[] icons) {
        context = c;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent is passed with attachToRoot false, so the cell gets the grid's layout
            // params without being added; the grid adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.grid_item_image)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.grid_item_label)).setText(names[position]);
        return convertView;
    }
}
