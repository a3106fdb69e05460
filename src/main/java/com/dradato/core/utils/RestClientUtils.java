/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.dradato.core.utils;

@Deprecated
public class RestClientUtils {
}
