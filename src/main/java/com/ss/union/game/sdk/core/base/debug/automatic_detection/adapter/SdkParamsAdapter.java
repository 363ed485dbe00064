/*
 * Lists DetectionParam entries, one row per param showing its key and value, using the same row
 * layout as the report list. Tapping a row passes its param to the listener set by
 * setOnItemClickListener; when none is set, taps do nothing.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionParam;

import com.ss.union.game.sdk.common.util.ResUtils;

import java.util.List;

/**
 * One row per SDK param (key and value); a tap hands the param to the item listener.
 */
public class SdkParamsAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(DetectionParam item);
    }

    /**
     * Held as given, so later changes to this list appear only after the adapter is told to
     * redraw.
     */
    private final List<DetectionParam> params;
    private OnItemClickListener listener;

    public SdkParamsAdapter(List<DetectionParam> params) {
        this.params = params;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return params.size();
    }

    @Override
    public DetectionParam getItem(int position) {
        return params.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResUtils.getLayoutId("lg_bc_sdk_params_list_item"), parent, false);
        }
        final DetectionParam param = getItem(position);
        ((TextView) convertView.findViewById(ResUtils.getId("lg_bg_sdk_param_key"))).setText(param.key);
        ((TextView) convertView.findViewById(ResUtils.getId("lg_bg_sdk_param_value"))).setText(param.getValue());
        // A new listener is attached on every bind, so a recycled row always reports the param at
        // its current position. The listener field is read at click time, so a listener set later
        // still applies.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(param);
                }
            }
        });
        return convertView;
    }
}
