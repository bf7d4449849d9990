/*
 * Supplies a grid of menu icons from iconIds, one ImageView per position, sized from the screen
 * width so that about five and a half cells span it.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorlalor.profindo.R;

public class MenuIconAdapter extends BaseAdapter {
    private Context context;

    public MenuIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // iconIds holds sixteen entries, so the grid has sixteen cells.
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return iconIds[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is the screen width divided by 5.5, and height is 25% more. On a 1080-pixel
        // screen, 1080/5.5 ≈ 196.36 and 196.36*1.25 ≈ 245.45, which the casts truncate to a 196 by
        // 245 cell.
        double size = dm.widthPixels / 5.5;
        double height = size + (size * 25 / 100);

        // convertView is ignored, so each call builds a fresh ImageView, and CENTER_CROP fills the
        // cell by cropping whichever side overflows.
        ImageView imgView = new ImageView(context);
        imgView.setImageResource(iconIds[position]);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView.setLayoutParams(new AbsListView.LayoutParams((int) size, (int) height));
        return imgView;
    }

    // references to our images
    public Integer[] iconIds = {
            R.drawable.ic_menu_livetrade, R.drawable.ic_menu_orderbook, R.drawable.ic_menu_quotes, R.drawable.ic_menu_login,
            R.drawable.ic_menu_broker_ranking, R.drawable.ic_menu_brokeractivity, R.drawable.ic_menu_stockranking, R.drawable.ic_menu_stocksummary,
            R.drawable.ic_menu_buy, R.drawable.ic_menu_sell, R.drawable.ic_menu_orderlist, R.drawable.ic_menu_tradelist,
            R.drawable.ic_menu_portfolio, R.drawable.ic_menu_chart, R.drawable.ic_menu_settting, R.drawable.ic_menu_exit
    };

}
