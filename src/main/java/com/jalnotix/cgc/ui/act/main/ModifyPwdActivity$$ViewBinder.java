/*
 * Binds ModifyPwdActivity's six annotated fields to views found by id in source, and routes clicks
 * on the back and submit views to the activity's onClick. findRequiredView fails with the quoted
 * field description when an id is missing, and castView checks the view's type; unbind clears the
 * field references.
 */
package com.jalnotix.cgc.ui.act.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnotix.cgc.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'leftTextView' and method 'onClick'");
    target.leftTextView = finder.castView(view, R.id.tv_left, "field 'leftTextView'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, which keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'centerTextView'");
    target.centerTextView = finder.castView(view, R.id.tv_center, "field 'centerTextView'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'oldPwdEditText'");
    target.oldPwdEditText = finder.castView(view, R.id.et_old_pwd, "field 'oldPwdEditText'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'newPwdEditText'");
    target.newPwdEditText = finder.castView(view, R.id.et_new_pwd, "field 'newPwdEditText'");
    view = finder.findRequiredView(source, R.id.et_new_pwd_again, "field 'newPwdAgainEditText'");
    target.newPwdAgainEditText = finder.castView(view, R.id.et_new_pwd_again, "field 'newPwdAgainEditText'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'submitTextView' and method 'onClick'");
    target.submitTextView = finder.castView(view, R.id.tv_submit, "field 'submitTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.leftTextView = null;
    target.centerTextView = null;
    target.oldPwdEditText = null;
    target.newPwdEditText = null;
    target.newPwdAgainEditText = null;
    target.submitTextView = null;
  }
}
