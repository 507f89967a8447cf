/*
 * Fills eight view fields of the identity screen and later clears them. bind looks up each
 * required view in the source by resource id, casts it to the field's declared type and assigns it
 * to the target. The quoted field name goes into the failure message if a view is missing or has
 * the wrong type. unbind sets the same eight fields back to null. bind must run before the
 * activity reads these fields.
 */
package com.jalnotix.cgc.ui.act.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.cgc.R;

public class PersonIdentityActivity$$ViewBinder<T extends PersonIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is cast and stored before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.ed_name, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.ed_name, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.ed_id_card, "field 'idCardEditText'");
    target.idCardEditText = finder.castView(view, R.id.ed_id_card, "field 'idCardEditText'");
    view = finder.findRequiredView(source, R.id.layout_not_auth, "field 'notAuthLayout'");
    target.notAuthLayout = finder.castView(view, R.id.layout_not_auth, "field 'notAuthLayout'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'photoImageView'");
    target.photoImageView = finder.castView(view, R.id.img_photo, "field 'photoImageView'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.tv_user_name, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_auth_state, "field 'authStateTextView'");
    target.authStateTextView = finder.castView(view, R.id.tv_auth_state, "field 'authStateTextView'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'idCardTextView'");
    target.idCardTextView = finder.castView(view, R.id.tv_id_card, "field 'idCardTextView'");
    view = finder.findRequiredView(source, R.id.layout_auth, "field 'authLayout'");
    target.authLayout = finder.castView(view, R.id.layout_auth, "field 'authLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so the activity no longer holds its views; reading
    // them afterwards gives null.
    target.nameEditText = null;
    target.idCardEditText = null;
    target.notAuthLayout = null;
    target.photoImageView = null;
    target.userNameTextView = null;
    target.authStateTextView = null;
    target.idCardTextView = null;
    target.authLayout = null;
  }
}
