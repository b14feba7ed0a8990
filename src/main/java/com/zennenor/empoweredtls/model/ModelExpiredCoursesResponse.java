package com.zennenor.empoweredtls.model;

/**
 * Value of the configurable parameter EXPIRED_COURSES; no field is read by the app.
 */
public class ModelExpiredCoursesResponse {
}
