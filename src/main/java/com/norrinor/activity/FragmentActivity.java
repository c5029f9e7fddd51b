package com.norrinor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.norrinor.R;
import com.norrinor.application.NorrinorApp;

import java.util.HashMap;
import java.util.Locale;

/**
 * The app's host activity: it shows the screens' fragments in R.id.fragment_box, under its own
 * toolbar until a fragment brings one of its own.
 */
public class FragmentActivity extends AppCompatActivity {

    public boolean advEnabled;
    public boolean whiteLabel;

    private Toolbar hostToolbar;
    private View loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        hostToolbar = findViewById(R.id.host_toolbar);
        loader = findViewById(R.id.loader);
        setSupportActionBar(hostToolbar);
    }

    /** The parameters every REST request carries; a new map each call, for the caller to add to. */
    public HashMap<String, String> getDefaultParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("platform", "android");
        return params;
    }

    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    /** A fragment came to the front: its options menu is built again. */
    public void onFragmentResumed() {
        supportInvalidateOptionsMenu();
    }

    public void share(String subject, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, null));
    }

    public void trackEvent(String name, String screen, HashMap<String, String> data) {
        ((NorrinorApp) getApplication()).getAppComponent().getAppState().getAnalyticsHelper()
                .trackEvent(name, screen, data);
    }

    /** The name of the screen shown: the class of the fragment in the container. */
    public String getScreenName() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        return fragment != null ? fragment.getClass().getSimpleName() : getClass().getSimpleName();
    }

    /** Shows the fragment in the container; Back returns to what was there before. */
    public void showFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** A fragment's own toolbar takes the place of the host's. */
    public void setToolbar(Toolbar toolbar) {
        hostToolbar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
    }
}
