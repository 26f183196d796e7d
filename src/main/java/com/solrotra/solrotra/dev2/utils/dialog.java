/*
 * Declares an empty public class with no fields or methods.
 */
package com.solrotra.solrotra.dev2.utils;

public class dialog {}
