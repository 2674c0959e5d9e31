/*
 * Declares an empty class with no fields, constructors beyond the default, or methods.
 */
package com.valtatro.ziguan.base;

public class DataHelp {
}
