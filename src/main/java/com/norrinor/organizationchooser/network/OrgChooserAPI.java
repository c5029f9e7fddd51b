package com.norrinor.organizationchooser.network;

/**
 * Retrofit endpoints of the organization chooser.
 */
public interface OrgChooserAPI {
}
