/*
 * Fragments built on this class get their view inflated, bound and initialised in onCreateView.
 * The binding is released in onDestroyView, so bound fields are set only while the fragment's view
 * exists.
 */
package com.valtatro.ziguan.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout named by setLayout(), binds it with ButterKnife, then hands it to initView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int setLayout();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView runs after binding, so the bound fields are already filled when it is called.
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
