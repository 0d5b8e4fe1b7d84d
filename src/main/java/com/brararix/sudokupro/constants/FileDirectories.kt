package com.brararix.sudokupro.constants

import android.os.Environment

object FileDirectories {

    var showPersonalizedAds: Boolean? = false

    @JvmField
    val FOTO_DIRECTORY: String = "SudokuPictures"

    @JvmField
    val SUDOKUNOTES_TAG: String = "Sudoku"

    @JvmField
    val SUDOKU_FILENAME: String = "SudokuPictures"
    //Der Name von der Textdatei, wenn Baseddokumente in Cache geschrieben werden

    @JvmField
    val SUDOKU_DIRECTORY: String = "Sudokudirectory/"
    //Das Verzeichnis innerhalb des Caches, in dem die Sudoku Basedokumente stehen

    @JvmField
    val SUDOKU_ZIPDIR: String = "SudokuZipDir/"

    // In which Folder the files are saved
    @JvmField
    val SUDOKUNOTES: String = "Sudoku"

    //Check if Ads are ready to show
    var readyForAds : Boolean? = false

    var APPTAG: String = "Sudokuextreme"

    var MAINTAG: String = "Sudokuextreme"

    val DOWNLOAD_FOLDER: String = Environment.getExternalStorageDirectory().absolutePath + "/Sudokus/.downloads/"
}
