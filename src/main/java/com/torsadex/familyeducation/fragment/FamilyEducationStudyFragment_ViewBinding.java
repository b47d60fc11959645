/*
 * Butter Knife binding for the study fragment. The constructor looks up the two views by id in the
 * source view and writes them into the fragment's fields, throwing if a view is missing or of the
 * wrong type. unbind clears both fields and its own target, so a second call throws
 * IllegalStateException.
 */
package com.torsadex.familyeducation.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsadex.familyeducation.R;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;

public class FamilyEducationStudyFragment_ViewBinding implements Unbinder {
  private FamilyEducationStudyFragment target;

  @UiThread
  public FamilyEducationStudyFragment_ViewBinding(FamilyEducationStudyFragment target,
      View source) {
    this.target = target;

    target.xrl_content = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'xrl_content'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyEducationStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is detected above.
    this.target = null;

    target.xrl_content = null;
    target.loadingView = null;
  }
}
