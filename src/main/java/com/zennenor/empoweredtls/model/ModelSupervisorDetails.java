package com.zennenor.empoweredtls.model;

/**
 * Result of the supervisor search; no field is read by the app.
 */
public class ModelSupervisorDetails {
}
