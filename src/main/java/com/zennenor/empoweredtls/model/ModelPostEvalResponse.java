package com.zennenor.empoweredtls.model;

/**
 * Response of a process evaluation submission; no field is read by the app.
 */
public class ModelPostEvalResponse {
}
