/*
 * Declares an empty generic class with no fields or behavior.
 */
package com.zennenor.empoweredtls.model;

public class ModelUserProfile<T>
{
}
