/*
 * Lists every detection parameter from LGDetectionManager as an expandable list. Each group row
 * shows a key and its trimmed value, and its single child row repeats the value and copies it to
 * the clipboard when tapped. The parameter list is copied once in the constructor, and no member
 * of this class updates it afterwards. The base class calls the protected hooks here to create
 * holders and bind them.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionParam;
import com.ss.union.game.sdk.core.base.detection.tracking.DetectionEventTracker;

import com.ss.union.game.sdk.common.util.ClipboardUtil;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SdkParamsAdapter extends BaseHolderExpandableAdapter<SdkParamsAdapter.ParamHolder, SdkParamsAdapter.ValueHolder> {

    private List<DetectionParam> params = new ArrayList<>();

    public SdkParamsAdapter() {
        params.addAll(LGDetectionManager.getDetectionParamsApi().getAllParams());
    }

    @Override
    protected String groupLayoutName() {
        return "lg_bc_sdk_params_list_item";
    }

    @Override
    protected ParamHolder createGroupHolder(View converView) {
        return createParamHolder(converView);
    }

    protected ParamHolder createParamHolder(View converView) {
        return new ParamHolder(converView);
    }

    protected ValueHolder createValueHolder(View converView) {
        return new ValueHolder(converView);
    }

    @Override
    protected void bindGroup(ParamHolder holder, View converView, int groupPosition) {
        bindParam(holder, converView, groupPosition);
    }

    @Override
    protected String childLayoutName() {
        return "lg_bc_sdk_params_sub_item";
    }

    @Override
    protected ValueHolder createChildHolder(View converView) {
        return createValueHolder(converView);
    }

    @Override
    protected void bindChild(ValueHolder holder, View converView, int groupPosition, int childPosition) {
        bindValue(holder, converView, groupPosition, childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every parameter has exactly one child, the copyable value row.
        return 1;
    }

    @Override
    public int getGroupCount() {
        return params.size();
    }

    class ValueHolder {
        TextView valueView;

        ValueHolder(View containerView) {
            valueView = findView(containerView, "lg_bg_sdk_param_value");
        }
    }

    class ParamHolder {
        TextView keyView;
        TextView valueView;

        ParamHolder(View containerView) {
            keyView = findView(containerView, "lg_bg_sdk_param_key");
            // Uses the same view name as ValueHolder; each lookup is resolved within its own row's
            // layout.
            valueView = findView(containerView, "lg_bg_sdk_param_value");
        }
    }

    protected void bindParam(ParamHolder holder, View containerView, int groupPosition) {
        DetectionParam param = params.get(groupPosition);
        holder.keyView.setText(param.key);
        // The value is trimmed for display, and the copy in bindValue trims it the same way.
        holder.valueView.setText(param.getValue().trim());
    }

    protected void bindValue(ValueHolder holder, View containerView, int groupPosition, int childPosition) {
        final DetectionParam param = params.get(groupPosition);
        holder.valueView.setText(param.getValue().trim());
        // Replaced on every bind so a recycled row copies its current parameter. A tap copies the
        // trimmed value, shows a toast, and reports the parameter's key to DetectionEventTracker.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.copy("label", param.getValue().trim());
                ToastUtils.getInstance().show("该内容已经复制到剪贴板中");
                DetectionEventTracker.reportParamCopied(param.key);
            }
        });
    }
}
