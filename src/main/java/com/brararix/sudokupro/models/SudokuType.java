package com.brararix.sudokupro.models;

/**
 * One level entry of the generator list. The id ("0" to "9") selects the level, filename is
 * the .sudo file the level's puzzles are written to.
 */
public class SudokuType {

    private String id;
    private String title;
    private String status;
    private String icon;
    private String desc;
    private String extra1;
    private String extra2;
    private String date;
    public String filename;

    public SudokuType(String id, String title, String status, String icon, String desc,
                      String extra1, String extra2, String date, String filename) {
        this.id = id;
        this.title = title;
        this.status = status;
        this.icon = icon;
        this.desc = desc;
        this.extra1 = extra1;
        this.extra2 = extra2;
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
