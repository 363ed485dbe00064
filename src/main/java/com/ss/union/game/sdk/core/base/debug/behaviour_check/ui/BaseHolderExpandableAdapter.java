/*
 * Supplies a reusable base for two-level expandable lists where each group row and each child row
 * carries a typed holder object. Subclasses name a layout resource, build a holder from an
 * inflated row and bind data into it. getGroupView and getChildView inflate a row only when no
 * recycled view is passed, and store the new holder as the view's tag; a recycled view's holder is
 * read back from that tag before binding. Group and child objects and ids are just their
 * positions.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ss.union.game.sdk.common.util.ResUtils;

/**
 * 带holder的ExpandableListAdapter
 */
abstract class BaseHolderExpandableAdapter<G, C> extends BaseExpandableListAdapter {

    /**
     * Resolves the view name to an id through ResUtils and searches only inside the given row, so
     * each holder finds its own row's views; the generic return type lets callers assign the
     * result to any View subclass without a cast.
     */
    protected <T extends View> T findView(View container, String viewName) {
        return container.findViewById(ResUtils.getId(viewName));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        C holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResUtils.getLayoutId(childLayoutName()), parent, false);
            holder = createChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view got its holder tag when it was first inflated, so this unchecked
            // cast holds as long as each row layout is used by only one holder type.
            holder = (C) convertView.getTag();
        }

        bindChild(holder, convertView, groupPosition, childPosition);
        return convertView;
    }

    protected abstract C createChildHolder(View converView);

    protected abstract String childLayoutName();

    protected abstract void bindChild(C holder, View converView, int groupPosition, int childPosition);

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        G holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResUtils.getLayoutId(groupLayoutName()), parent, false);
            holder = createGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (G) convertView.getTag();
        }

        bindGroup(holder, convertView, groupPosition);
        return convertView;
    }

    protected abstract String groupLayoutName();

    protected abstract G createGroupHolder(View converView);

    protected abstract void bindGroup(G holder, View converView, int groupPosition);

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they shift when items are inserted or removed; returning
        // false tells the list not to rely on them across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
