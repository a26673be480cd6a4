/*
 * Assigns the five widget fields of a ViewMixedType by looking up each resource id in the inflated
 * layout through the ButterKnife finder, and clears them again on reset. inject must run after the
 * layout is inflated, since findRequiredView reports a missing id as an error, quoting the field
 * name.
 */
package com.dorlador.app.module.dudaoac.view;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewMixedType$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, final ViewMixedType paramViewMixedType, Object paramObject) {
    paramViewMixedType.tvNum = ((TextView)paramFinder.findRequiredView(paramObject, R.id.txt_view_question_num, "field 'tvNum'"));
    paramViewMixedType.tvTitle = ((TextView)paramFinder.findRequiredView(paramObject, R.id.txt_view_question_title, "field 'tvTitle'"));
    paramViewMixedType.editInputText = ((EditText)paramFinder.findRequiredView(paramObject, R.id.edit_input_text, "field 'editInputText'"));
    paramViewMixedType.editInputNum = ((EditText)paramFinder.findRequiredView(paramObject, R.id.edit_input_number, "field 'editInputNum'"));
    paramViewMixedType.txtDate = ((TextView)paramFinder.findRequiredView(paramObject, R.id.txt_select_date, "field 'txtDate'"));
  }

  /**
   * Nulls exactly the fields that inject set, so the view stops holding its widgets.
   */
  public static void reset(ViewMixedType paramViewMixedType) {
    paramViewMixedType.tvNum = null;
    paramViewMixedType.tvTitle = null;
    paramViewMixedType.editInputText = null;
    paramViewMixedType.editInputNum = null;
    paramViewMixedType.txtDate = null;
  }
}
