/*
 * Screen that asks the user to link the game account to the V app account. launch passes the V
 * token, nickname and two flags as extras. onCreate reads them, finds the views, fills in both
 * apps' icons, names and user names, sets the button listeners and reports a view event. Binding
 * uses the logged-in user's open id and token, or waits for an app-log id update when there is no
 * user, and both paths report to the same BindCallback. Every exit goes through finishWithResult,
 * which returns a status and message and, when opened from V, posts a process-kill task 500 ms
 * later.
 */
package com.ss.union.game.sdk.core.vapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.AppUtils;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.ImageUtils;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.applog.AppLogListener;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.constants.SdkConstants;
import com.ss.union.game.sdk.core.vapp.userinfo.UserInfoResponse;

import org.json.JSONObject;

public class VBindAccountActivity extends BaseVActivity {

  /**
   * Status codes are returned in the result's "status" extra. 0 is success, and each negative
   * value tells the caller why the screen closed.
   */
  private static final int STATUS_OK = 0;

  private static final int STATUS_CANCEL = -10001;
  private static final int STATUS_ERROR = -10002;
  private static final int STATUS_ERROR_RETRY = -10003;
  private static final int STATUS_INVALID_INTENT = -10004;

  private static final int STATUS_UNKNOWN = -10005;

  private static final String KEY_TOKEN = "key_v_token";
  private static final String KEY_NICK_NAME = "key_v_nick_name";

  private static final String KEY_NEED_BACK = "key_v_need_back";

  private static final String KEY_IS_FROM_V = "key_v_is_from_v";

  /**
   * Token passed to both bind calls. It is package-visible because LoginListener reads it.
   */
  String vToken;

  /**
   * When true, the FromV variants of the events are reported and finishing also schedules the
   * process kill.
   */
  boolean isFromV;

  private boolean needBack;

  /**
   * Kept so onDestroy can remove it from the app-log manager. It stays null unless bindAccount ran
   * with no logged-in user.
   */
  private AppLogListener authListener;

  /**
   * Back presses are ignored, so the screen closes only through its buttons or a bind result.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing the listener stops a later id update from starting a bind for this destroyed
    // screen.
    AppLogManager.getInstance().removeIdListener(authListener);
  }

  private String nickName;

  private ImageView gameIconView;
  private TextView gameNameView;
  private TextView gameUserNameView;

  private ImageView vappIconView;
  private TextView vappNameView;
  private TextView vappUserNameView;

  private TextView bindLaterButton;
  private TextView bindNowButton;

  private View bindLayout;
  private View hasBindLayout;

  private TextView hasBindDescView;
  private TextView hasBindKnowButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters here. The extras must be read before bindAppInfo uses nickName, and findViews
    // must run before any view is filled or given a listener.
    readIntentExtras(getIntent());
    findViews();

    bindAppInfo();
    setListeners();
    refreshBindState();
  }

  public static void launch(Context context, String token, String nickName, boolean needBack, boolean isVBind) {
    Intent intent = new Intent(context, VBindAccountActivity.class);
    // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result to whoever started the calling
    // activity for a result.
    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    intent.putExtra(KEY_TOKEN, token);
    intent.putExtra(KEY_NICK_NAME, nickName);
    intent.putExtra(KEY_NEED_BACK, needBack);
    intent.putExtra(KEY_IS_FROM_V, isVBind);
    context.startActivity(intent);
  }

  private void bindAppInfo() {
    Drawable gameIcon = AppUtils.getAppIcon(this, this.getPackageName());
    String gameName = AppUtils.getAppName(this, this.getPackageName());

    Drawable vappIcon = AppUtils.getAppIcon(this, "com.playgame.havefun");
    String vappName = AppUtils.getAppName(this, "com.playgame.havefun");

    // Both icons are scaled to 52 dp squares with a 16 dp corner radius.
    int size = DensityUtil.dp2px(52f);

    int rx = DensityUtil.dp2px(16.0f);

    if (gameIcon != null) {
      // If rounding throws, the unrounded icon is shown instead. A null icon leaves the view's
      // layout image in place.
      try {
        Drawable icon = ImageUtils.createRoundedDrawable(this, ImageUtils.drawableToBitmap(gameIcon), size, size, rx);
        gameIconView.setImageDrawable(icon);
      } catch (Throwable t) {
        gameIconView.setImageDrawable(gameIcon);
      }
    }

    if (vappIcon != null) {
      try {
        Drawable icon = ImageUtils.createRoundedDrawable(this, ImageUtils.drawableToBitmap(vappIcon), size, size, rx);
        vappIconView.setImageDrawable(icon);
      } catch (Throwable t) {
        vappIconView.setImageDrawable(vappIcon);
      }
    }

    gameNameView.setText(gameName);
    vappNameView.setText(vappName);

    if (!TextUtils.isEmpty(nickName)) {
      vappUserNameView.setText(nickName);
    }

    // An empty user id is shown as a guest label. Otherwise the text is built from the stored
    // user.
    if (TextUtils.isEmpty(AccountInfo.getUserId())) {
      gameUserNameView.setText("游客");
    } else {
      updateUserNameText();
    }
  }

  private void updateUserNameText() {

    User user = AccountInfo.getUser();
    if (user == null) {
      VLog.info("fail to bindGameUserName,user null");
      return;
    }

    String loginType = user.login_type;
    // Each known login type gets its own label plus one field: the open id for guests, the last
    // digits of the phone for phone users, and the nickname for the other two types. Any other
    // type leaves the text unchanged.
    if (TextUtils.equals(SdkConstants.LoginType.LOGIN_TYPE_GUEST.getValue(), loginType)) {
      gameUserNameView.setText(ResUtils.getString("lg_v_visitor") + user.open_id);
    } else if (TextUtils.equals(SdkConstants.LoginType.LOGIN_TYPE_CLOUD_PHONE.getValue(), loginType)) {
      String maskedPhoneNumber = maskMobile(user.mobile);
      gameUserNameView.setText(ResUtils.getString("lg_v_phone_user") + maskedPhoneNumber);
    } else if (TextUtils.equals(SdkConstants.LoginType.LOGIN_TYPE_DY.getValue(), loginType)) {
      gameUserNameView.setText(ResUtils.getString("lg_v_douyin") + user.nick_name);
    } else if (TextUtils.equals(SdkConstants.LoginType.LOGIN_TYPE_TT.getValue(), loginType)) {
      gameUserNameView.setText(ResUtils.getString("lg_v_toutiao") + user.nick_name);
    }
  }

  /**
   * Keeps only the last three characters, for example "12345678" gives "678". A string of three or
   * fewer characters is returned whole, and null or empty gives "".
   */
  private String maskMobile(String mobile) {
    if (TextUtils.isEmpty(mobile)) {
      return "";
    }

    int len = mobile.length();
    if (len > 3) {
      return mobile.substring(len - 3);
    }
    return mobile;
  }

  private void setListeners() {
    bindLaterButton.setOnClickListener(new BindLaterClickListener(this));
    bindNowButton.setOnClickListener(new BindNowClickListener(this));
  }

  /**
   * Closes with the cancel status, -10001.
   */
  final void cancelBind() {

    finishWithStatus(STATUS_CANCEL);
  }

  final void onBindSuccessState() {
    if (isFromV) {
      VBindEvents.reportBindSuccessStateFromV();
    } else {
      VBindEvents.reportBindSuccessState();
    }
  }

  final void showBindError() {
    if (isFromV) {
      VBindEvents.reportBindErrorFromV();
    } else {
      VBindEvents.reportBindError();
    }
  }

  final void showBindUnavailable() {
    VBindEvents.reportBindUnavailable();
  }

  /**
   * A logged-in user's account is bound at once. Without a user, a LoginListener is registered and
   * a device bind runs once the id update arrives.
   */
  final void bindAccount() {
    User user = AccountInfo.getUser();
    if (user != null) {
      String openId = user.open_id;
      String token = user.token;
      VAppApi.bindAccount(vToken, openId, token, bindCallback);
    } else {
      authListener = new LoginListener(this);
      AppLogManager.getInstance().addIdListener(authListener);
    }
  }

  /**
   * One callback is shared by both bind paths. It is created with the activity, so it exists
   * before any bind starts.
   */
  VAppApi.Callback bindCallback = new BindCallback(this);

  private void refreshBindState() {
    if (isFromV) {
      VBindEvents.reportBindStateFromV();
    } else {
      VBindEvents.reportBindState();
    }
  }

  private void findViews() {
    setContentView(ResUtils.getLayout("lg_v_activity_bind_layout"));

    gameIconView = (ImageView) findViewById(ResUtils.getId("lg_iv_game"));
    gameNameView = (TextView) findViewById(ResUtils.getId("lg_tv_game_name"));
    gameUserNameView = (TextView) findViewById(ResUtils.getId("lg_tv_game_user_name"));

    vappIconView = (ImageView) findViewById(ResUtils.getId("lg_iv_vapp"));
    vappNameView = (TextView) findViewById(ResUtils.getId("lg_tv_vapp_name"));
    vappUserNameView = (TextView) findViewById(ResUtils.getId("lg_tv_vapp_user_name"));

    bindLaterButton = (TextView) findViewById(ResUtils.getId("lg_btn_v_bind_later"));
    bindNowButton = (TextView) findViewById(ResUtils.getId("lg_btn_v_bind_now"));

    bindLayout = findViewById(ResUtils.getId("lg_v_show_bind_layout"));
    hasBindLayout = findViewById(ResUtils.getId("lg_v_has_bind_layout"));

    hasBindDescView = (TextView) findViewById(ResUtils.getId("lg_tv_v_has_bind_desc"));
    hasBindKnowButton = (TextView) findViewById(ResUtils.getId("lg_tv_v_has_bind_i_know"));

    TextStrokeUtils.applyStroke(bindLaterButton, 1.4F);
    TextStrokeUtils.applyStroke(bindNowButton, 1.4F);
    TextStrokeUtils.applyStroke(hasBindKnowButton, 1.4F);
  }

  void finishWithStatus(int status) {
    finishWithResult(status, "");
  }

  /**
   * RESULT_OK is always set, so callers tell outcomes apart by the "status" extra, with "msg"
   * carrying any server text.
   */
  void finishWithResult(int status, String message) {
    Intent intent = new Intent();
    intent.putExtra("status", status);
    intent.putExtra("msg", message);
    setResult(RESULT_OK, intent);
    finish();

    if (isFromV) {
      VLog.error("V的绑定页面结束，准备销毁进程");
      // The kill is posted 500 ms after finish instead of running at once, so setResult and finish
      // complete first.
      new Handler(Looper.getMainLooper()).postDelayed(new KillProcessRunnable(this), 500);
    }

  }

  final void showBindFailure(int code, String msg,
                             @Nullable JSONObject data) {

    // Slides the bind layout out and the failure layout in.
    switchLayout(bindLayout, hasBindLayout);
    try {
      // The description comes from the error data. If parsing fails, the layout's own text stays.
      UserInfoResponse bindError = UserInfoResponse.fromJson(data);
      hasBindDescView.setText(bindError.errorMsg);
    } catch (Exception e) {

    }

    // The listener is set here so it carries this failure's code and message.
    hasBindKnowButton.setOnClickListener(new KnownErrorClickListener(this, code, msg));
  }

  /**
   * The first view slides out to the left and is set to GONE when its animation ends. The second
   * view is made visible first so its slide-in from the right can be seen.
   */
  protected void switchLayout(View showLayout, View hideLayout) {
    Animation slide_out = AnimationUtils.loadAnimation(this,
        ResUtils.getAnim("lg_anim_slide_out_left"));

    slide_out.setAnimationListener(new SlideOutListener(this, showLayout));
    hideLayout.setVisibility(View.VISIBLE);

    Animation slide_in = AnimationUtils.loadAnimation(this,
        ResUtils.getAnim("lg_anim_slide_in_right"));
    slide_in.setAnimationListener(new SlideInListener(this));

    showLayout.startAnimation(slide_out);
    hideLayout.startAnimation(slide_in);
  }

  protected void readIntentExtras(Intent intent) {

    Bundle bundle = intent.getExtras();

    // With no extras at all, the screen finishes with -10004. A missing single key falls back to
    // an empty string or false.
    if (bundle == null) {
      finishWithStatus(STATUS_INVALID_INTENT);
      return;
    }

    vToken = bundle.getString(KEY_TOKEN, "");
    nickName = bundle.getString(KEY_NICK_NAME, "");

    needBack = bundle.getBoolean(KEY_NEED_BACK, false);
    isFromV = bundle.getBoolean(KEY_IS_FROM_V, false);
  }

}
