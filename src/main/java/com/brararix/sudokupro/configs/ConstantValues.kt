/*
 * Declares two compile-time string constants in a singleton object, readable without
 * instantiation.
 */
package com.brararix.sudokupro.configs

object ConstantValues{
    const val APPTAG = "Sudoku"
    const val ZEROADID = "00000000-0000-0000-0000-000000000000"
}
