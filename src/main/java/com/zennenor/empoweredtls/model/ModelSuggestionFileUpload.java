package com.zennenor.empoweredtls.model;

/**
 * Has no fields or methods, so it serializes to an empty object.
 */
public class ModelSuggestionFileUpload {
}
