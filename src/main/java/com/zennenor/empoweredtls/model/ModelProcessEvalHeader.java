package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

/**
 * The class has no setters, so outside code cannot change the values through this type. The
 * primitive id reads 0 when never assigned.
 */
public class ModelProcessEvalHeader {
    @c_2("createdBy")
    private String createdBy;
    @c_2("id")
    private int id;
    @c_2("objective")
    private String objective;
    @c_2("title")
    private String title;

    public String getCreatedBy() {
        return createdBy;
    }

    public int getId() {
        return id;
    }

    public String getObjective() {
        return objective;
    }

    public String getTitle() {
        return title;
    }
}
