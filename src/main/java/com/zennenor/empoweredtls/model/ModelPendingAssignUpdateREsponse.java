package com.zennenor.empoweredtls.model;

/**
 * Response of an assignment result update; no field is read by the app.
 */
public class ModelPendingAssignUpdateREsponse {
}
