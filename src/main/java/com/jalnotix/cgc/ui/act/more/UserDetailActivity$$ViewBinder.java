/*
 * Connects UserDetailActivity's view fields and its click handler to the inflated layout, matching
 * the @Bind and @OnClick annotations on that activity. bind looks up each view by resource id in
 * the source, casts it to the field's type and stores it on the target. The eight clickable views
 * each get a listener that forwards to the single target.onClick, which then tells them apart by
 * id. unbind clears the fields again so the target no longer holds the views, and bind must run
 * before the activity reads any of these fields.
 */
package com.jalnotix.cgc.ui.act.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnotix.cgc.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method when the id
   * is absent from the source, so a layout missing one of these ids stops binding at that view
   * instead of leaving a null field; castView uses the same text if the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view it
    // holds at that moment, so a listener block must stay directly after the lookup of its own
    // view.
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'backImageView' and method 'onClick'");
    target.backImageView = finder.castView(view, R.id.img_left, "field 'backImageView'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as this one get no listener; only the ids listed in the activity's
    // @OnClick are made clickable here.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'centerTextView'");
    target.centerTextView = finder.castView(view, R.id.tv_center, "field 'centerTextView'");
    view = finder.findRequiredView(source, R.id.img_user_photo, "field 'userPhotoImageView'");
    target.userPhotoImageView = finder.castView(view, R.id.img_user_photo, "field 'userPhotoImageView'");
    view = finder.findRequiredView(source, R.id.layout_user_photo, "field 'userPhotoLayout' and method 'onClick'");
    target.userPhotoLayout = finder.castView(view, R.id.layout_user_photo, "field 'userPhotoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_bg, "field 'userPhotoBgLayout' and method 'onClick'");
    target.userPhotoBgLayout = finder.castView(view, R.id.layout_user_bg, "field 'userPhotoBgLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.tv_user_name, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.layout_user_name, "field 'userNameLayout' and method 'onClick'");
    target.userNameLayout = finder.castView(view, R.id.layout_user_name, "field 'userNameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_type, "field 'registerTypeTextView'");
    target.registerTypeTextView = finder.castView(view, R.id.tv_register_type, "field 'registerTypeTextView'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'userPhoneTextView'");
    target.userPhoneTextView = finder.castView(view, R.id.tv_user_phone, "field 'userPhoneTextView'");
    view = finder.findRequiredView(source, R.id.layout_user_number, "field 'userPhoneLayout' and method 'onClick'");
    target.userPhoneLayout = finder.castView(view, R.id.layout_user_number, "field 'userPhoneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_modify_pwd, "field 'modifyPwdLayout' and method 'onClick'");
    target.modifyPwdLayout = finder.castView(view, R.id.layout_modify_pwd, "field 'modifyPwdLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.tv_address, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = finder.castView(view, R.id.layout_address, "field 'addressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identity_type, "field 'identityTypeTextView'");
    target.identityTypeTextView = finder.castView(view, R.id.tv_identity_type, "field 'identityTypeTextView'");
    // The logout text is the only TextView that is given a click listener.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'logoutTextView' and method 'onClick'");
    target.logoutTextView = finder.castView(view, R.id.tv_logout, "field 'logoutTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same fields that bind set but leaves the click listeners on the views, so those
   * views keep a reference to the target through the listeners.
   */
  @Override public void unbind(T target) {
    target.backImageView = null;
    target.centerTextView = null;
    target.userPhotoImageView = null;
    target.userPhotoLayout = null;
    target.userPhotoBgLayout = null;
    target.userNameTextView = null;
    target.userNameLayout = null;
    target.registerTypeTextView = null;
    target.userPhoneTextView = null;
    target.userPhoneLayout = null;
    target.modifyPwdLayout = null;
    target.addressTextView = null;
    target.addressLayout = null;
    target.identityTypeTextView = null;
    target.logoutTextView = null;
  }
}
