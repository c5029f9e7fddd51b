package com.norrinor.core.di;

import com.norrinor.core.CommonConfig;

/**
 * Provides the core configuration, read from the backend setting when the graph first needs it.
 */
public class CommonConfigModule {

    public CommonConfig provideCommonConfig() {
        return new CommonConfig(System.getProperty(CommonConfig.BACKEND_PROPERTY, "http://localhost:8080/"));
    }
}
