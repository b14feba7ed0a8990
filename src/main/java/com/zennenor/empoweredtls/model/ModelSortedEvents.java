/*
 * Groups calendar events under one date string; only the date takes part in equality and hashing,
 * so lookups such as contains or indexOf find a group by its date.
 */
package com.zennenor.empoweredtls.model;

import java.util.ArrayList;

public class ModelSortedEvents {
    private ArrayList<ModelCalenderEvents> calenderEventsArrayList;
    private String date;

    /**
     * Compares only the dates, ignoring case, so "Mon" and "mon" match; the event lists are never
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ModelSortedEvents) {
            return ((ModelSortedEvents) obj).date.equalsIgnoreCase(date);
        } else {
            return false;
        }
    }

    public ArrayList<ModelCalenderEvents> getCalenderEventsArrayList() {
        return calenderEventsArrayList;
    }

    public String getDate() {
        return date;
    }

    /**
     * Uses only the date: 17 * 7 + date.hashCode(), or 119 for a null date.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + (this.date != null ? this.date.hashCode() : 0);
        return hash;
    }

    public void setCalenderEventsArrayList(ArrayList<ModelCalenderEvents> calenderEventsArrayList) {
        this.calenderEventsArrayList = calenderEventsArrayList;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
