/*
 * Shows the real-name verification screen without a reward, using one of two fixed layouts picked
 * from the key_style argument. onCreateView reads the style before delegating view creation, so
 * getLayoutId returns the chosen layout name. initListener registers a keyboard observer kept in
 * windowController, and onDestroyView releases it.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.common.util.KeyboardObserver;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

public class NormalRealNameFragment extends RealNameFragment {
    public static final int STYLE_DEFAULT1 = 1;
    public static final int STYLE_DEFAULT2 = 2;
    private KeyboardObserver.Controller windowController;
    /**
     * Defaults to STYLE_DEFAULT2; onCreateView keeps this default when key_style is absent.
     */
    private int style = STYLE_DEFAULT2;

    @Override
    protected String getLayoutId() {
        // Only exactly 1 selects the default1 layout; 2, 0 or any other value gives default2.
        return style == STYLE_DEFAULT1 ?
                "lg_fragment_real_name_authentication_default1" :
                "lg_fragment_real_name_authentication_default2";
    }

    public static RealNameFragment newInstance(
            int bundleType,
            boolean showCloseBtn,
            int style,
            LGRealNameCallback callback) {
        Bundle bundle = new Bundle();
        NormalRealNameFragment fragment = new NormalRealNameFragment();
        bundle.putInt("key_bundle_type", bundleType);
        bundle.putBoolean("key_show_close_btn", showCloseBtn);
        bundle.putInt("key_style", style);
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    protected void initListener() {
        super.initListener();
        windowController = KeyboardObserver.observe(getContext(), getWindow(), new NormalScrollListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            style = args.getInt("key_style", style);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (windowController != null) {
            windowController.release();
        }
    }

}
