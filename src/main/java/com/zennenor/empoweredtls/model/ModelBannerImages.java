/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.zennenor.empoweredtls.model;

public class ModelBannerImages {
}
