package com.zennenor.empoweredtls.model;

/**
 * Topic of a module; no field is read by the app.
 */
public class ModelTopicList {
}
