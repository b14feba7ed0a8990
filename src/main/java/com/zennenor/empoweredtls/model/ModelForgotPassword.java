package com.zennenor.empoweredtls.model;

/**
 * Response of the forgot-password call; no field is read by the app.
 */
public class ModelForgotPassword {
}
