/*
 * Declares an empty class that has no state or behaviour.
 */
package com.zennenor.empoweredtls.profab;

public class Placeholder {
}
