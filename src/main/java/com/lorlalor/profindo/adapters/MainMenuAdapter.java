/*
 * Feeds an expandable list with the main menu tree from MenuItem.buildMainMenu: each group row
 * shows an icon and a title, and each child row shows a title. The group and child counts come
 * straight from the groups list. getGroup and getChild return null and the id methods return 0, so
 * row content is reached only through the positions passed to the view methods.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.MenuItem;

import java.util.List;

public class MainMenuAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MenuItem> groups;

    public MainMenuAdapter(Context context) {
        this.context = context;
        groups = MenuItem.buildMainMenu();
    }

    /**
     * Rebuilds the tree, and if building throws, the previous groups list stays in use. Nothing is
     * notified here, so the list shows the new tree only when it is next bound.
     */
    public void reloadMenu() {
        try {
            groups = MenuItem.buildMainMenu();
        } catch (Exception e) {
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_child_menu, null);
        }

        // The cast shows that getChildren holds MenuItem entries, and a null entry leaves a
        // recycled view showing its old title.
        MenuItem item = (MenuItem) groups.get(groupPosition).getChildren().get(childPosition);
        if (null != item) {
            TextView txtName = (TextView) convertView.findViewById(R.id.txt_menu_name);
            txtName.setText(item.getTitle());
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children are null reports zero rows, so expanding it shows nothing.
        return groups.get(groupPosition).getChildren() != null ? groups.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_main_menu, null);
        }

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.img_menu_icon);
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_menu_name);

        // getIcon is used as a drawable resource id, and Resources.getDrawable throws if that id
        // does not resolve.
        imgIcon.setImageDrawable(context.getResources().getDrawable(groups.get(groupPosition).getIcon()));
        txtName.setText(groups.get(groupPosition).getTitle());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
