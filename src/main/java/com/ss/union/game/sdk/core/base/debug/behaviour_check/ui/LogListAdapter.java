/*
 * Shows a snapshot of the manager's visible behaviour-check events as an expandable list. Each
 * event is one group row with its module name, icon and time, and an event that has an error gets
 * one child row with a trace, a severity label and a reason. The base class inflates rows and
 * reuses holders; the overrides here only name layouts and forward to the protected create and
 * bind hooks. addItem, removeItem and clearItems change items later, and each of them notifies the
 * list.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class LogListAdapter extends BaseHolderExpandableAdapter<LogListAdapter.ModuleHolder, LogListAdapter.LogItemHolder> {

    /**
     * A group's index is its index in this list; because the constructor copies the events, later
     * manager events appear only through addItem.
     */
    List<BehaviourCheckEvent> items = new ArrayList<>();


    public LogListAdapter() {
        // Copies the visible events once, at construction.
        items.addAll(BehaviourCheckManager.getInstance().getVisibleEvents());
    }

    @Override
    protected String groupLayoutName() {
        return "lg_bc_log_list_item";
    }

    @Override
    protected ModuleHolder createGroupHolder(View converView) {
        return createModuleHolder(converView);
    }

    @Override
    protected void bindGroup(ModuleHolder holder, View converView, int groupPosition) {
        bindModule(holder, converView, groupPosition);
    }

    protected ModuleHolder createModuleHolder(View converView) {
        return new ModuleHolder(converView);
    }

    @Override
    protected String childLayoutName() {
        return "lg_bc_log_list_sub_item";
    }

    @Override
    protected LogItemHolder createChildHolder(View converView) {
        return createLogItemHolder(converView);
    }


    protected LogItemHolder createLogItemHolder(View converView) {
        return new LogItemHolder(converView);
    }

    @Override
    protected void bindChild(LogItemHolder holder, View converView, int groupPosition, int childPosition) {
        bindLogItem(holder, converView, groupPosition, childPosition);
    }

    public void addItem(BehaviourCheckEvent event) {
        items.add(event);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child when the event has an error and none otherwise, so bindLogItem only
        // runs for events whose error is set.
        if (items.get(groupPosition).error != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    class ModuleHolder {
        ImageView moduleIcon;
        TextView moduleName;
        TextView errorTime;

        public ModuleHolder(View containerView) {
            moduleIcon = findView(containerView, "lg_bc_module_type_iv");
            moduleName = findView(containerView, "lg_bg_log_item_module");
            errorTime = findView(containerView, "lg_bc_error_time");
        }
    }

    class LogItemHolder {
        TextView traceView;
        TextView detailView;
        TextView errorLabel;
        ImageView errorIcon;
        TextView warningCount;

        public LogItemHolder(View containerView) {
            traceView = findView(containerView, "lg_bg_log_item_trace");
            detailView = findView(containerView, "lg_bg_log_item_error_detail");
            errorLabel = findView(containerView, "lg_bc_error_label");
            errorIcon = findView(containerView, "lg_bc_error_iv");
            warningCount = findView(containerView, "lg_bc_warning_number");
        }
    }

    protected void bindModule(ModuleHolder holder, View containerView, int groupPosition) {
        BehaviourCheckEvent event = items.get(groupPosition);
        holder.moduleName.setText("业务模块：" + event.source.getLabel());
        holder.errorTime.setText(TimeFormatter.format(event.timestamp));

        BehaviourCheckType type = event.source;
        // Chooses the module icon from the source type: account and pay have their own icons, the
        // four ad types share one, and every other type uses the init icon.
        if (type == BehaviourCheckType.ACCOUNT) {
            holder.moduleIcon.setImageResource(ResUtils.getDrawableId("lg_bc_account"));
        } else if (type == BehaviourCheckType.PAY) {
            holder.moduleIcon.setImageResource(ResUtils.getDrawableId("lg_bc_pay"));
        } else if (type == BehaviourCheckType.FULL_SCREEN_AD
                || type == BehaviourCheckType.REWARD_VIDEO_AD
                || type == BehaviourCheckType.SPLASH_AD
                || type == BehaviourCheckType.BANNER_AD) {
            holder.moduleIcon.setImageResource(ResUtils.getDrawableId("lg_bc_ad"));
        } else {
            holder.moduleIcon.setImageResource(ResUtils.getDrawableId("lg_bc_init"));
        }
    }

    protected void bindLogItem(LogItemHolder holder, View containerView, final int groupPosition, int childPosition) {
        final BehaviourCheckEvent event = items.get(groupPosition);

        // The listener is replaced on every bind, so a recycled row never keeps an old one; it
        // captures groupPosition rather than the event, so a click opens whatever item is at that
        // index when clicked.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // the list may have shrunk since this view was bound
                if(items != null && items.size() > groupPosition ) {
                    BCLogDetailFragment.show(false, items.get(groupPosition).error, groupPosition);
                }
            }
        });

        SpannableStringBuilder labelSpan = event.error.buildHighlightedText();
        // A null highlighted trace hides the trace row, and the row is made visible again
        // otherwise, because recycled rows keep their last visibility.
        if (labelSpan == null) {
            holder.traceView.setVisibility(View.GONE);
        } else {
            holder.traceView.setVisibility(View.VISIBLE);
            holder.traceView.setText(labelSpan);
        }
        if (event.severity == BehaviourCheckEvent.Severity.WARNING) {
            holder.errorIcon.setImageResource(ResUtils.getDrawableId("lg_automatic_detection_warning"));
            holder.errorIcon.setColorFilter(Color.YELLOW);
            holder.errorLabel.setText("警告：" + event.error.getCategoryLabel());
            holder.errorLabel.setTextColor(Color.YELLOW);

            // Shows remaining hits over total hits, e.g. hitCount 5 and shownCount 2 gives "3/5".
            holder.warningCount.setText((event.hitCount - event.shownCount) + "/" + event.hitCount);
            holder.warningCount.setVisibility(View.VISIBLE);
        } else {
            holder.errorIcon.setImageResource(ResUtils.getDrawableId("lg_automatic_detection_fail"));
            holder.errorIcon.setColorFilter(Color.RED);
            holder.errorLabel.setText("报错：" + event.error.getCategoryLabel() + " - 错误" + event.error.code);
            holder.errorLabel.setTextColor(Color.RED);
            // Hidden in the error branch so that a recycled warning row does not keep showing its
            // count.
            holder.warningCount.setVisibility(View.GONE);
        }
        holder.detailView.setText("原因：" + event.error.detail);
    }
}
