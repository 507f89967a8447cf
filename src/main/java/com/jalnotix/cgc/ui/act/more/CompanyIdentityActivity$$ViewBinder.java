/*
 * Binds the four @Bind EditText fields of CompanyIdentityActivity to views by id and clears them
 * again. bind looks up each id in the source with findRequiredView, which fails with the given
 * field description when the view is missing, then casts the view to the field's type. unbind sets
 * all four fields back to null so the target no longer holds the views.
 */
package com.jalnotix.cgc.ui.act.more;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jalnotix.cgc.R;

public class CompanyIdentityActivity$$ViewBinder<T extends CompanyIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_name, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.ed_name, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.ed_company_size, "field 'companySizeEditText'");
    target.companySizeEditText = finder.castView(view, R.id.ed_company_size, "field 'companySizeEditText'");
    view = finder.findRequiredView(source, R.id.ed_business_scope, "field 'businessScopeEditText'");
    target.businessScopeEditText = finder.castView(view, R.id.ed_business_scope, "field 'businessScopeEditText'");
    view = finder.findRequiredView(source, R.id.ed_company_address, "field 'companyAddressEditText'");
    target.companyAddressEditText = finder.castView(view, R.id.ed_company_address, "field 'companyAddressEditText'");
  }

  @Override public void unbind(T target) {
    target.nameEditText = null;
    target.companySizeEditText = null;
    target.businessScopeEditText = null;
    target.companyAddressEditText = null;
  }
}
