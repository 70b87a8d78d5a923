/*
 * Declares an empty class with no fields or methods.
 */
package com.syrora.customer.main;

public class Dummy {
}
