/*
 * Holds one day of a calendar, fixed at construction with no setters; Calendar.Config builds one
 * for each entry of its "days" array.
 */
package com.norrinor.object;

public class Day {
    private int id;
    private int repetition;
    private String title;

    public Day(int id, int repetition, String title) {
        this.id = id;
        this.repetition = repetition;
        this.title = title;
    }

    public int getId() {
        return this.id;
    }

    public int getRepetition() {
        return this.repetition;
    }

    public String getTitle() {
        return this.title;
    }
}
