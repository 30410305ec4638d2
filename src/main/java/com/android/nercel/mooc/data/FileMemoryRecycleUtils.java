/*
 * Declares an empty class with no fields or methods.
 */
package com.android.nercel.mooc.data;

public class FileMemoryRecycleUtils {
}
