package com.zennenor.empoweredtls.model;

/**
 * Discussion forum of a course; no field is read by the app.
 */
public class ModelDiscussionForum {
}
