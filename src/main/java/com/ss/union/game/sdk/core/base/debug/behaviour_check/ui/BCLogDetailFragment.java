/*
 * Shows one behaviour-check error in a dialog. show packs the error's fields and the list position
 * into a Bundle. initArgument rebuilds a BehaviourCheckError from them through
 * BehaviourCheckError.lookup. initData fills the text views and recolours and relabels them
 * depending on whether the type is "permission". Listeners in the same package read errorInfo,
 * showClose and position to open the doc link, close or go back, or delete a permission warning.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import presenter.base.BasePresenter;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.behaviourcheck.hook.BehaviourCheckHelper;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckError;
import com.ss.union.game.sdk.core.base.detection.tracking.DetectionEventTracker;

import com.ss.union.game.sdk.common.util.ResUtils;

public class BCLogDetailFragment extends BaseFragment<Object, BasePresenter> {
    /**
     * These keys are written in show and read in initArgument, so the two sides must use the same
     * constants.
     */
    private static final String ARG_ERR_TYPE = "KEY_ERR_TYPE";
    private static final String ARG_ERR_MODULE = "KEY_ERR_MODULE";
    private static final String ARG_ERR_CODE = "KEY_ERR_CODE";
    private static final String ARG_ERR_MESSAGE = "KEY_ERR_MESSAGE";
    private static final String ARG_ERR_SOLUTION = "KEY_ERR_SOLUTION";
    private static final String ARG_ERR_WARNING_DOC = "KEY_ERR_WARNING_DOC";
    private static final String ARG_POSITION = "KEY_POSITION";
    private static final String ARG_SHOW_CLOSE = "KEY_SHOW_CLOSE";
    BehaviourCheckError errorInfo;
    View containerView;
    boolean showClose;
    int position;
    private ImageView closeIcon;
    private TextView detailText;
    private TextView solutionText;
    private TextView docTitleText;
    private TextView docText;

    private TextView titleText;
    private TextView reasonText;
    private TextView wayText;
    private TextView deleteWarningText;


    @Override
    protected boolean initArgument(Bundle arguments) {
        String type = arguments.getString(ARG_ERR_TYPE);
        String module = arguments.getString(ARG_ERR_MODULE);
        String code = arguments.getString(ARG_ERR_CODE);
        String detail = arguments.getString(ARG_ERR_MESSAGE);
        String solution = arguments.getString(ARG_ERR_SOLUTION);
        String doc = arguments.getString(ARG_ERR_WARNING_DOC);
        // getInt falls back to 0 if the key is absent. PermissionDeleteClickListener later uses
        // this value as the index to remove from the manager.
        position = arguments.getInt(ARG_POSITION);
        // The error is rebuilt from the six strings rather than passed as an object. If lookup
        // returns null, initData leaves the layout as inflated.
        this.errorInfo = BehaviourCheckError.lookup(type, module, code, detail, solution, doc);
        // Defaults to true, so a missing flag shows the close icon and closes on tap.
        this.showClose = arguments.getBoolean(ARG_SHOW_CLOSE, true);
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        if (errorInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(errorInfo.detail)) {
            detailText.setText(errorInfo.detail);
        }
        // The solution text and the reason heading are shown or hidden together, so a heading
        // never appears without its body.
        if (!TextUtils.isEmpty(errorInfo.solution)) {
            solutionText.setText(errorInfo.solution);
            solutionText.setVisibility(View.VISIBLE);
            reasonText.setVisibility(View.VISIBLE);
        } else {
            solutionText.setVisibility(View.GONE);
            reasonText.setVisibility(View.GONE);
        }
        // With no doc, both the doc and its title are hidden and no click listener is attached.
        // DocClickListener therefore only fires when a doc string exists.
        if (TextUtils.isEmpty(errorInfo.doc)) {
            docText.setVisibility(View.GONE);
            docTitleText.setVisibility(View.GONE);
        } else {
            docText.setText(errorInfo.doc);
            docText.setOnClickListener(new DocClickListener(this));
        }
        // Exact match only. Any other type, including null, takes the error styling branch.
        if ("permission".equals(errorInfo.type)) {
            titleText.setText("警告详情");
            reasonText.setTextColor(Color.YELLOW);
            reasonText.setText("警告原因");
            wayText.setTextColor(Color.GREEN);
            wayText.setText("已检测到的权限");
            deleteWarningText.setVisibility(View.VISIBLE);
            docTitleText.setText("未检测到的权限");
            docTitleText.setTextColor(Color.RED);
            docText.setTextColor(Color.RED);
            solutionText.setTextColor(Color.GREEN);
        } else {
            titleText.setText("错误详情");
            reasonText.setTextColor(Color.parseColor("#EA3333"));
            reasonText.setText("错误原因");
            wayText.setTextColor(Color.parseColor("#EA3333"));
            wayText.setText("修正方案");
            deleteWarningText.setVisibility(View.GONE);
            docTitleText.setText("参考文档");
            docTitleText.setTextColor(Color.WHITE);
            docText.setTextColor(Color.parseColor("#FF8A00"));
            solutionText.setTextColor(Color.parseColor("#eeeeee"));
            // The underline is set only in the non-permission branch, where the doc text is styled
            // as a link.
            docText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        // Reported only once errorInfo is known to be non-null, which the early return above
        // guarantees.
        DetectionEventTracker.reportErrorDetailShown(errorInfo.type, errorInfo.module, errorInfo.code);
    }

    @Override
    protected void initListener() {
        closeIcon.setOnClickListener(new CloseOrBackClickListener(this));
        deleteWarningText.setOnClickListener(new PermissionDeleteClickListener(this));
    }

    @Override
    protected void initView() {
        closeIcon = findViewById("lg_bc_fragment_close");
        // Reads showClose, so it depends on initArgument having run before initView. The icon here
        // matches what CloseOrBackClickListener does on tap.
        closeIcon.setImageResource(ResUtils.getDrawableId(showClose ? "lg_close_gray_32_32" : "lg_bc_back"));
        detailText = findViewById("lg_bc_err_detail");
        solutionText = findViewById("lg_bc_err_solution");
        containerView = findViewById("lg_bc_fragment_container_layout");
        docTitleText = findViewById("lg_bc_doc_title");
        docText = findViewById("lg_bc_doc");
        titleText = findViewById("lg_bc_title");
        reasonText = findViewById("lg_bc_reason");
        wayText = findViewById("lg_bc_way");
        deleteWarningText = findViewById("lg_bc_delete_warning");
        // Posted so that the square resize runs after layout, the same way it does in the list
        // fragment.
        containerView.post(new DetailContainerResizer(this));
    }

    @Override
    protected String getLayoutId() {
        return "lg_bc_log_detail_fragment";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static void show(boolean showClose, BehaviourCheckError errorInfo, int position) {
        // When the helper is not initialized, nothing is shown and the call returns silently.
        if (!BehaviourCheckHelper.isInitialized()) {
            return;
        }
        BCLogDetailFragment fragment = new BCLogDetailFragment();
        Bundle arguments = new Bundle();
        // errorInfo is dereferenced without a check, so callers must pass a non-null error.
        arguments.putString(ARG_ERR_TYPE, errorInfo.type);
        arguments.putString(ARG_ERR_MODULE, errorInfo.module);
        arguments.putString(ARG_ERR_CODE, errorInfo.code);
        arguments.putString(ARG_ERR_MESSAGE, errorInfo.detail);
        arguments.putString(ARG_ERR_SOLUTION, errorInfo.solution);
        arguments.putString(ARG_ERR_WARNING_DOC, errorInfo.doc);
        arguments.putInt(ARG_POSITION, position);
        arguments.putBoolean(ARG_SHOW_CLOSE, showClose);
        fragment.setArguments(arguments);
        FragmentDialog dialog = new FragmentDialog(fragment);
        dialog.show();
    }
}
