/*
 * Fills the five view fields of PartGridViewAdapter.ViewHolder from a row view by resource id, and
 * clears them again. bind looks each view up through the Finder and casts it to the field's type;
 * unbind sets the same fields back to null.
 */
package com.jalnotix.cgc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.cgc.R;

public class PartGridViewAdapter$ViewHolder$$ViewBinder<T extends com.jalnotix.cgc.ui.adapter.PartGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required, so a layout missing any of these ids fails during bind; the quoted
   * text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_commodity, "field 'commodityImageView'");
    target.commodityImageView = finder.castView(view, R.id.img_commodity, "field 'commodityImageView'");
    view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'commodityNameTextView'");
    target.commodityNameTextView = finder.castView(view, R.id.tv_commodity_name, "field 'commodityNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_price_discount, "field 'priceDiscountTextView'");
    target.priceDiscountTextView = finder.castView(view, R.id.tv_price_discount, "field 'priceDiscountTextView'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.tv_price, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.tv_commodity_number, "field 'commodityNumberTextView'");
    target.commodityNumberTextView = finder.castView(view, R.id.tv_commodity_number, "field 'commodityNumberTextView'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.commodityImageView = null;
    target.commodityNameTextView = null;
    target.priceDiscountTextView = null;
    target.priceTextView = null;
    target.commodityNumberTextView = null;
  }
}
