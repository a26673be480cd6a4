/*
 * Binds the views of QuestionnaireQueryDetailsActivity into the activity's package-visible fields,
 * and clears them again. inject looks up each required view by resource id through the ButterKnife
 * Finder and casts it to the field's type. reset nulls the same seven fields. inject must run
 * before the activity touches any of these fields.
 */
package com.dorlador.app.module.dudaoac;

import butterknife.ButterKnife;

public class QuestionnaireQueryDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.QuestionnaireQueryDetailsActivity target, Object source) {
    // Each lookup is required. The quoted text names the field in the error ButterKnife raises
    // when the id is absent from source.
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.toolbar_tv_title, "field 'tvTitle'");
    target.txtQuestionnaireName = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_name, "field 'txtQuestionnaireName'");
    target.txtQuestionnaireNameStore = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_name_store, "field 'txtQuestionnaireNameStore'");
    target.txtQuestionnaireNameUser = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_name_user, "field 'txtQuestionnaireNameUser'");
    target.txtQuestionnaireUserPhone = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_user_phone, "field 'txtQuestionnaireUserPhone'");
    target.txtQuestionnaireCommitTime = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_commit_time, "field 'txtQuestionnaireCommitTime'");
    target.recyclerView = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, com.dorlador.app.R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Mirrors inject field for field, so a field added to one method must also be added to the
   * other.
   */
  public static void reset(com.dorlador.app.module.dudaoac.QuestionnaireQueryDetailsActivity target) {
    target.tvTitle = null;
    target.txtQuestionnaireName = null;
    target.txtQuestionnaireNameStore = null;
    target.txtQuestionnaireNameUser = null;
    target.txtQuestionnaireUserPhone = null;
    target.txtQuestionnaireCommitTime = null;
    target.recyclerView = null;
  }
}
