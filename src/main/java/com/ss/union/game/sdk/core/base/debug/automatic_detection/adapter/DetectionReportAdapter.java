/*
 * Shows a DetectionReport as a list with one row per item. Each row has the type name, then a pass
 * or fail label followed by the error text of each failed check, in green when passing and red
 * otherwise. updateReport swaps in a whole new report and redraws the list.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionItem;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;

import com.ss.union.game.sdk.common.util.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row per report item: its name, then its state and the errors of its failed checks.
 */
public class DetectionReportAdapter extends BaseAdapter {

    /**
     * Replaced by updateReport. It must not be null, because getCount reads its items directly.
     */
    private DetectionReport report;

    public DetectionReportAdapter(DetectionReport report) {
        this.report = report;
    }

    public void updateReport(DetectionReport report) {
        this.report = report;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return report.items.size();
    }

    @Override
    public DetectionItem getItem(int position) {
        return report.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the params list row layout. A row is inflated only when there is no recycled
            // convertView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResUtils.getLayoutId("lg_bc_sdk_params_list_item"), parent, false);
        }
        DetectionItem item = getItem(position);
        boolean pass = item.getState() == LGDetectionConstant.DetectionState.PASS;
        StringBuilder text = new StringBuilder(pass ? "通过" : "未通过");
        // A detail of {"error":"show"} adds the line show. A detail that fails to parse is shown
        // raw, and one without an error key adds an empty line.
        for (String detail : item.getDetails()) {
            try {
                text.append('\n').append(new JSONObject(detail).optString("error"));
            } catch (JSONException e) {
                text.append('\n').append(detail);
            }
        }
        ((TextView) convertView.findViewById(ResUtils.getId("lg_bg_sdk_param_key"))).setText(item.name);
        TextView stateView = convertView.findViewById(ResUtils.getId("lg_bg_sdk_param_value"));
        stateView.setText(text);
        stateView.setTextColor(pass ? Color.GREEN : Color.RED);
        return convertView;
    }
}
