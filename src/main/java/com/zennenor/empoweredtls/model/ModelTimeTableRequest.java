package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * Sends today's date under the JSON key "date"; the class has a setter and no getter.
 */
public class ModelTimeTableRequest {
    @c_2("date")
    String todaysDate;

    public void setTodaysDate(String todaysDate) {
        this.todaysDate = todaysDate;
    }
}
