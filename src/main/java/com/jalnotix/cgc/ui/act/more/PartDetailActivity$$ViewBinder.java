/*
 * Connects the eight bound fields of PartDetailActivity to the views in its layout by id, and
 * clears them again.
 */
package com.jalnotix.cgc.ui.act.more;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.cgc.R;

public class PartDetailActivity$$ViewBinder<T extends PartDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which fails with the quoted field description if the
   * id is missing from the layout, then castView converts it to the field's declared type, so
   * R.id.gridView must be a NoScrollGridView. Because this class writes the fields directly, they
   * must stay non-private in PartDetailActivity.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commodity_type, "field 'commodityTypeTextView'");
    target.commodityTypeTextView = finder.castView(view, R.id.tv_commodity_type, "field 'commodityTypeTextView'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'commodityNameTextView'");
    target.commodityNameTextView = finder.castView(view, R.id.tv_commodity_name, "field 'commodityNameTextView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_price_discount, "field 'priceDiscountTextView'");
    target.priceDiscountTextView = finder.castView(view, R.id.tv_price_discount, "field 'priceDiscountTextView'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.tv_price, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'stockTextView'");
    target.stockTextView = finder.castView(view, R.id.tv_stock, "field 'stockTextView'");
    view = finder.findRequiredView(source, R.id.tv_choose_type, "field 'tvChooseType'");
    target.tvChooseType = finder.castView(view, R.id.tv_choose_type, "field 'tvChooseType'");
    view = finder.findRequiredView(source, R.id.tv_commodity_info, "field 'commodityInfoTextView'");
    target.commodityInfoTextView = finder.castView(view, R.id.tv_commodity_info, "field 'commodityInfoTextView'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views; code that reads
   * these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.commodityTypeTextView = null;
    target.commodityNameTextView = null;
    target.gridView = null;
    target.priceDiscountTextView = null;
    target.priceTextView = null;
    target.stockTextView = null;
    target.tvChooseType = null;
    target.commodityInfoTextView = null;
  }
}
