/*
 * Sets up storage and the dependency graphs when the application starts. Hawk is initialised
 * first. The common component is then built from its two modules and published through
 * CommonInjector. Finally it is wrapped by the app component that activities read through
 * getAppComponent.
 */
package com.norrinor.application;

import android.app.Application;

import com.norrinor.core.di.CommonComponent;
import com.norrinor.core.di.CommonConfigModule;
import com.norrinor.core.di.CommonInjector;
import com.norrinor.core.di.CommonModule;
import com.norrinor.core.di.DaggerCommonComponent;
import com.orhanobut.hawk.Hawk;

/**
 * The application: builds the common graph for the core library and the app graph on it.
 */
public class NorrinorApp extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        CommonComponent commonComponent = DaggerCommonComponent.builder()
                .setCommonModule(new CommonModule(this))
                .setCommonConfigModule(new CommonConfigModule())
                .build();
        // CommonInjector.component is lateinit, so any read of it before this line throws; it is
        // set here before the app component is built on the same instance.
        CommonInjector.INSTANCE.setComponent(commonComponent);
        appComponent = DaggerAppComponent.builder().commonComponent(commonComponent).build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
