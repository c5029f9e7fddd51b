/*
 * A Mosby LCE view-state fragment base that subclasses fill in with a layout and an injection
 * step. onCreate sets @Arg fields and injects dependencies. onCreateView inflates getLayoutRes
 * without attaching it to the container. onViewCreated binds views with ButterKnife before Mosby's
 * own setup runs.
 */
package com.norrinor.core.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby.mvp.viewstate.lce.MvpLceViewStateFragment;

/**
 * Mosby LCE view-state fragment that reads its FragmentArgs, builds its dependencies before the
 * presenter is created, inflates getLayoutRes() and binds its views with ButterKnife.
 */
public abstract class BaseLceViewStateFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
    extends MvpLceViewStateFragment<CV, M, V, P> {

  protected abstract void injectDependencies();

  protected abstract int getLayoutRes();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Arguments and dependencies are set before super.onCreate, unlike BaseMvpFragment, so
    // injectDependencies can already read the @Arg fields.
    FragmentArgs.inject(this);
    injectDependencies();
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(getLayoutRes(), container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    // Views are bound before super.onViewCreated, where Mosby finds its content, loading and error
    // views and attaches the presenter, so ButterKnife fields are ready for that step.
    super.onViewCreated(view, savedInstanceState);
  }
}
