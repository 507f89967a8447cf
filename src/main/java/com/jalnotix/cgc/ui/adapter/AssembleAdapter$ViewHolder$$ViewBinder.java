/*
 * Wires the nine view fields of an AssembleAdapter row holder to the views of its inflated row,
 * and clears them again on unbind. When the holder's constructor calls ButterKnife.bind,
 * ButterKnife runs bind here. Each id is looked up under the source view and cast to the field's
 * declared type. unbind resets the same fields to null.
 */
package com.jalnotix.cgc.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.cgc.R;

public class AssembleAdapter$ViewHolder$$ViewBinder<T extends AssembleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each id is required, so if the layout lacks one,
        // findRequiredView throws with the quoted field name in its message instead of leaving the
        // field null.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTextView'");
        // castView converts the found view to the field's type, e.g. the view under R.id.tv_title
        // becomes a TextView. A layout using a different widget class for that id fails here,
        // naming the same field.
        target.titleTextView = finder.castView(view, R.id.tv_title, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.img_state, "field 'stateImageView'");
        target.stateImageView = finder.castView(view, R.id.img_state, "field 'stateImageView'");
        view = finder.findRequiredView(source, R.id.tv_focus, "field 'focusTextView'");
        target.focusTextView = finder.castView(view, R.id.tv_focus, "field 'focusTextView'");
        view = finder.findRequiredView(source, R.id.layout_focus, "field 'focusLayout'");
        target.focusLayout = finder.castView(view, R.id.layout_focus, "field 'focusLayout'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'typeTextView'");
        target.typeTextView = finder.castView(view, R.id.tv_type, "field 'typeTextView'");
        view = finder.findRequiredView(source, R.id.tv_scale, "field 'scaleTextView'");
        target.scaleTextView = finder.castView(view, R.id.tv_scale, "field 'scaleTextView'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTextView'");
        target.addressTextView = finder.castView(view, R.id.tv_address, "field 'addressTextView'");
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatarImageView'");
        target.avatarImageView = finder.castView(view, R.id.img_avatar, "field 'avatarImageView'");
        view = finder.findRequiredView(source, R.id.img_identity_authentication, "field 'authImageView'");
        target.authImageView = finder.castView(view, R.id.img_identity_authentication, "field 'authImageView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the holder's references to the row's views. A holder used
        // after unbind would meet null fields.
        target.titleTextView = null;
        target.stateImageView = null;
        target.focusTextView = null;
        target.focusLayout = null;
        target.typeTextView = null;
        target.scaleTextView = null;
        target.addressTextView = null;
        target.avatarImageView = null;
        target.authImageView = null;
    }
}
