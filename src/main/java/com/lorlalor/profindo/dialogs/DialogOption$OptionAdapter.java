/*
 * Feeds ToggleItem options to the option dialog's list. getView reuses recycled rows with their
 * tagged holders, then shows each item's label and checked state and attaches a click listener
 * carrying the item and its position. The list starts empty and fills through addOptions;
 * setOption replaces one entry, and both refresh the list.
 */
package com.lorlalor.profindo.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.ToggleItem;

import java.util.ArrayList;
import java.util.List;

class DialogOption$OptionAdapter extends BaseAdapter {
    final DialogOption owner;
    /**
     * Holds the same ToggleItem objects the caller passed in, not copies, so a change to an item
     * shows in both places.
     */
    private List items = new ArrayList();
    private LayoutInflater inflater;

    public DialogOption$OptionAdapter(DialogOption owner, Context context) {
        this.owner = owner;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getOption(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DialogOption$OptionAdapter$OptionHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_option, null);
            holder = new DialogOption$OptionAdapter$OptionHolder(this, view);
            // The holder is stored as the tag so that a recycled row skips the view lookups.
            view.setTag(holder);
        } else {
            holder = (DialogOption$OptionAdapter$OptionHolder) view.getTag();
        }

        ToggleItem item = getOption(position);
        if (item != null) {
            holder.txtName.setText(item.getLabel());
            holder.llOption.setOnClickListener(new OptionItemClickListener(this, item, position));
            // The checkbox is set both ways because a recycled row may still show the previous
            // item's state.
            if (item.isChecked()) {
                holder.cbOption.setChecked(true);
            } else {
                holder.cbOption.setChecked(false);
            }
        }

        return view;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public ToggleItem getOption(int position) {
        return (ToggleItem) items.get(position);
    }

    public void setOption(int position, ToggleItem item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows each option twice.
     */
    public void addOptions(List items) {
        if (this.items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
