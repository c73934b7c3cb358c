/*
 * Adapts a list of FloatItem into rows for an adapter view. It inflates each row by layout
 * resource name through ViewHolder, which is handed convertView for reuse. Each row shows the
 * item's name and logo, and a marker view that is visible only when the red-point flag is set.
 */
package com.altario.floating;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.util.ViewHolder;

import java.util.List;

public class FloatItemAdapter extends BaseAdapter {

    private Context context;
    private List<FloatItem> items;

    public FloatItemAdapter(Context context, List<FloatItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null. The list is read live, so its size at the moment of the call
        // decides the row count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row position, not the item's own itemId.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, "my_host_layout_float_item");

        TextView nameTv = (TextView) holder.findView("my_host_item_tv");
        ImageView logoIv = (ImageView) holder.findView("my_host_item_iv");
        View markIv = holder.findView("my_host_item_mark_iv");

        FloatItem item = items.get(position);
        nameTv.setText(item.getName());
        logoIv.setImageDrawable(item.getLogo());
        // Visibility is set in both cases because a reused row may still carry the previous item's
        // state.
        markIv.setVisibility(item.isShowRedPoint() ? View.VISIBLE : View.GONE);

        return holder.getConvertView();
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the view to
     * redraw.
     */
    public void setItems(List<FloatItem> items) {
        this.items = items;
    }
}
