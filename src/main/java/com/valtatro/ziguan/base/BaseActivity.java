/*
 * Subclasses supply a layout id. onCreate installs it and then binds the annotated views, and
 * onDestroy releases that binding.
 */
package com.valtatro.ziguan.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout named by setLayout() and binds its views with ButterKnife.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Each activity instance creates its own Gson for subclasses to use.
     */
    protected Gson gson = new Gson();
    private Unbinder unbinder;

    protected abstract int setLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Binding must follow setContentView, because the lookups search the content that was just
        // set.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
