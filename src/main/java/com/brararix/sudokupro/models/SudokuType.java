package com.brararix.sudokupro.models;

/**
 * One level entry of the generator list. The id ("0" to "9") selects the level, filename is
 * the .sudo file the level's puzzles are written to. The icon and extra arguments ("3", "5",
 * "6" at every caller) are not shown anywhere, so they are not kept.
 */
public class SudokuType {

    private String id;
    private String title;
    private String status;
    private String desc;
    private String date;
    public String filename;

    public SudokuType(String id, String title, String status, String icon, String desc,
                      String extra1, String extra2, String date, String filename) {
        this.id = id;
        this.title = title;
        this.status = status;
        this.desc = desc;
        this.date = date;
        this.filename = filename;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }
}
