package com.norrinor.fragment;

import com.norrinor.core.di.CommonInjector;

import it.mirkocazzolla.mclibmodule.fragment.RestFragment;

import java.util.HashMap;

/**
 * The app's REST fragments: endpoint strings are paths on the backend that CommonConfig points at.
 */
public class LegacyRestFragment extends RestFragment {

	@Override
	public void startRequest(String url, String tag, HashMap<String, String> params) {
		super.startRequest(CommonInjector.get().getCommonConfig().getBaseUrl() + url, tag, params);
	}
}
