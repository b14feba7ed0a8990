package com.zennenor.empoweredtls.model;

/**
 * Response of an opinion poll submission; no field is read by the app.
 */
public class ModelPollSubmitResponse {
}
