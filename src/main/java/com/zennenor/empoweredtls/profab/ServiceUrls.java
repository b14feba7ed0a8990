/*
 * Builds the web service endpoint URLs by appending fixed api/Home paths to baseUrl. Because
 * baseUrl is public and mutable, changing it redirects every later request.
 */
package com.zennenor.empoweredtls.profab;

public class ServiceUrls {
	public static String sharedText;
	public static String sharedExtraText;
	public static String baseUrl = "http://203.0.113.10:8018/";

	public static String getAdvantagesUrl() {
		return baseUrl + "api/Home/GetProductAdvantages";
	}	
	public static String getContentUrl() {
		return baseUrl + "api/Home/GetProductContentWithFilePath";
	}	
	public static String getFeatureUrl() {
		return baseUrl + "api/Home/GetProductFeature";
	}	
	public static String getBenefitsUrl() {
		return baseUrl + "api/Home/GetProductBenefits";
	}	
	
}
