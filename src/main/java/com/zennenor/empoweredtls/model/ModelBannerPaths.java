package com.zennenor.empoweredtls.model;

/**
 * Banner image paths of the organisation; no field is read by the app.
 */
public class ModelBannerPaths {
}
