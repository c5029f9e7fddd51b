package com.norrinor.core.utils;

import android.content.Context;

import com.norrinor.core.CommonConfig;

/**
 * Reaction support of the core library; the common component injects its context and config.
 */
public class ReactionsHelper {
    Context context;
    CommonConfig commonConfig;
}
