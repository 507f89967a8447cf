/*
 * Binds and releases the five annotated views of CenterFragment. bind looks up each view by its
 * resource id in the source, casts it to the field's type and stores it on the target. unbind sets
 * the same five fields back to null so the fragment drops its view references. The binder writes
 * the fields directly, so it must stay in CenterFragment's package while those fields have package
 * access.
 */
package com.jalnotix.cgc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.cgc.R;

public class CenterFragment$$ViewBinder<T extends CenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every id
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.img_user_photo, "field 'userPhotoImageView'");
    target.userPhotoImageView = finder.castView(view, R.id.img_user_photo, "field 'userPhotoImageView'");
    view = finder.findRequiredView(source, R.id.img_avatar_back, "field 'avatarBackImageView'");
    target.avatarBackImageView = finder.castView(view, R.id.img_avatar_back, "field 'avatarBackImageView'");
    view = finder.findRequiredView(source, R.id.layout_user_info, "field 'userInfoLayout'");
    target.userInfoLayout = finder.castView(view, R.id.layout_user_info, "field 'userInfoLayout'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'userNicknameTextView'");
    target.userNicknameTextView = finder.castView(view, R.id.tv_user_nickname, "field 'userNicknameTextView'");
    view = finder.findRequiredView(source, R.id.tv_register_type, "field 'registerTypeTextView'");
    target.registerTypeTextView = finder.castView(view, R.id.tv_register_type, "field 'registerTypeTextView'");
  }

  @Override public void unbind(T target) {
    target.userPhotoImageView = null;
    target.avatarBackImageView = null;
    target.userInfoLayout = null;
    target.userNicknameTextView = null;
    target.registerTypeTextView = null;
  }
}
