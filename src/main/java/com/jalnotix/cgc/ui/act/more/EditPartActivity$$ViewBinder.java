/*
 * Connects EditPartActivity's annotated fields to the views in its layout and sends clicks on the
 * submit view to the activity's onClick. bind looks up each view by id through the Finder, casts
 * it to the field's type and stores it on the target. unbind clears the same fields, so bind must
 * run before the activity reads any of them.
 */
package com.jalnotix.cgc.ui.act.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnotix.cgc.R;

public class EditPartActivity$$ViewBinder<T extends EditPartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes findRequiredView fail
   * during bind. The quoted text names the field in that failure message. The view local is reused
   * for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_commodity_name, "field 'commodityNameEditText'");
    target.commodityNameEditText = finder.castView(view, R.id.et_commodity_name, "field 'commodityNameEditText'");
    view = finder.findRequiredView(source, R.id.et_price_discount, "field 'priceDiscountEditText'");
    target.priceDiscountEditText = finder.castView(view, R.id.et_price_discount, "field 'priceDiscountEditText'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'priceEditText'");
    target.priceEditText = finder.castView(view, R.id.et_price, "field 'priceEditText'");
    view = finder.findRequiredView(source, R.id.et_stock, "field 'stockEditText'");
    target.stockEditText = finder.castView(view, R.id.et_stock, "field 'stockEditText'");
    view = finder.findRequiredView(source, R.id.et_commodity_info, "field 'commodityInfoEditText'");
    target.commodityInfoEditText = finder.castView(view, R.id.et_commodity_info, "field 'commodityInfoEditText'");
    view = finder.findRequiredView(source, R.id.tv_confirm_text, "field 'confirmTextView'");
    target.confirmTextView = finder.castView(view, R.id.tv_confirm_text, "field 'confirmTextView'");
    // This id serves two bindings: the cast result goes into submitTextView, and the same found
    // view gets the click listener below.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'submitTextView' and method 'onClick'");
    target.submitTextView = finder.castView(view, R.id.tv_submit, "field 'submitTextView'");
    // DebouncingOnClickListener passes only the first of several rapid clicks on to doClick.
    // doClick then calls the activity's onClick with the clicked view, which reaches the tv_submit
    // case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_commodity_type, "field 'commodityTypeTextView'");
    target.commodityTypeTextView = finder.castView(view, R.id.tv_commodity_type, "field 'commodityTypeTextView'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'rightImageView'");
    target.rightImageView = finder.castView(view, R.id.img_right, "field 'rightImageView'");
    view = finder.findRequiredView(source, R.id.layout_commodity_type, "field 'commodityTypeLayout'");
    target.commodityTypeLayout = finder.castView(view, R.id.layout_commodity_type, "field 'commodityTypeLayout'");
  }

  /**
   * Nulls every field that bind set, in the same order. The click listener on the submit view is
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.commodityNameEditText = null;
    target.priceDiscountEditText = null;
    target.priceEditText = null;
    target.stockEditText = null;
    target.commodityInfoEditText = null;
    target.confirmTextView = null;
    target.submitTextView = null;
    target.gridView = null;
    target.commodityTypeTextView = null;
    target.rightImageView = null;
    target.commodityTypeLayout = null;
  }
}
