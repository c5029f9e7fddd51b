package com.norrinor.organizationchooser.search;

import android.support.v7.app.AppCompatActivity;

import com.norrinor.core.di.Navigator;

/**
 * The organization search screen; the organization chooser component injects it.
 */
public class OrganizationSearchActivity extends AppCompatActivity {
    Navigator navigator;
}
