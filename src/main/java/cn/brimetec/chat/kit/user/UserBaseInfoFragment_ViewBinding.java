/*
 * Connects UserBaseInfoFragment's @BindView fields and @OnClick methods to views in its inflated
 * layout. The constructor finds nine display views and assigns them to the fragment's fields. It
 * then gives nine clickable rows listeners that call the matching fragment method. unbind reverses
 * this by nulling the fields, detaching each listener and dropping the stored views. A second call
 * throws.
 */
package cn.brimetec.chat.kit.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

/**
 * It implements Unbinder directly with no superclass binding, so unbind has nothing to chain to.
 */
public class UserBaseInfoFragment_ViewBinding implements Unbinder {
  private UserBaseInfoFragment target;

  /**
   * Each clickable view is kept so unbind can detach the listener it was given.
   */
  private View baseUserQrcodeView;

  private View avatarLayoutView;

  private View moreInfoView;

  private View imgNameView;

  private View nameLayoutView;

  private View nikeNameLayoutView;

  private View phoneLayoutView;

  private View emailLayoutView;

  private View signLayoutView;

  /**
   * source must be the fragment's inflated root, the view passed to ButterKnife.bind in
   * onCreateView.
   */
  @UiThread
  public UserBaseInfoFragment_ViewBinding(final UserBaseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, and it throws if the id is missing or
    // the view is not of the given class.
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.base_user_name, "field 'userNameView'", TextView.class);
    target.userNickNameView = Utils.findRequiredViewAsType(source, R.id.base_user_nike_name, "field 'userNickNameView'", TextView.class);
    target.userAvatarView = Utils.findRequiredViewAsType(source, R.id.base_user_avatar, "field 'userAvatarView'", ImageView.class);
    target.userDeptView = Utils.findRequiredViewAsType(source, R.id.base_user_dept, "field 'userDeptView'", TextView.class);
    target.userPositionView = Utils.findRequiredViewAsType(source, R.id.base_user_position, "field 'userPositionView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.base_user_phone, "field 'userPhoneView'", TextView.class);
    target.userEmailView = Utils.findRequiredViewAsType(source, R.id.base_user_email, "field 'userEmailView'", TextView.class);
    target.userCodeView = Utils.findRequiredViewAsType(source, R.id.base_user_code, "field 'userCodeView'", ImageView.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.base_user_extro, "field 'signView'", TextView.class);
    // One local is reused for each of the nine click targets, and each is also copied into its own
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.base_user_qrcode, "method 'showMyQRCode'");
    baseUserQrcodeView = view;
    // A DebouncingOnClickListener ignores a second click until its posted re-enable runs, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'portrait'");
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.portrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_info, "method 'showMoreInfo'");
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreInfo();
      }
    });
    // The img_name view calls the fragment's alias method, whose body is empty, so the click has
    // no effect.
    view = Utils.findRequiredView(source, R.id.img_name, "method 'alias'");
    imgNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alias();
      }
    });
    // The five edit rows from here on each map to one openEdit method that starts
    // ChangeMyInfoActivity for a result.
    view = Utils.findRequiredView(source, R.id.name_layout, "method 'openEditName'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditName();
      }
    });
    view = Utils.findRequiredView(source, R.id.nike_name_layout, "method 'openEditNickName'");
    nikeNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'openEditPhone'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_layout, "method 'openEditEmail'");
    emailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_layout, "method 'openEditSign'");
    signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditSign();
      }
    });
  }

  @Override
  public void unbind() {
    UserBaseInfoFragment target = this.target;
    // Target is nulled on the first call, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it holds no destroyed views.
    target.userNameView = null;
    target.userNickNameView = null;
    target.userAvatarView = null;
    target.userDeptView = null;
    target.userPositionView = null;
    target.userPhoneView = null;
    target.userEmailView = null;
    target.userCodeView = null;
    target.signView = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous classes that capture target.
    baseUserQrcodeView.setOnClickListener(null);
    baseUserQrcodeView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    imgNameView.setOnClickListener(null);
    imgNameView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    nikeNameLayoutView.setOnClickListener(null);
    nikeNameLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
    signLayoutView.setOnClickListener(null);
    signLayoutView = null;
  }
}
