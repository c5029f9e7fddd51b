package com.norrinor.core.services;

import com.norrinor.core.network.NorrinorAPI;

/**
 * Uploads images through the core API; the common component injects it.
 */
public class UploadImageService {
    NorrinorAPI norrinorApi;
}
