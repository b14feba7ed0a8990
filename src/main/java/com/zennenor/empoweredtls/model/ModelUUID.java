package com.zennenor.empoweredtls.model;

import b.d.b.x.c_2;

import java.util.UUID;

/**
 * Sends a UUID under the JSON key "Id", with a capital I; the class has no getter.
 */
public class ModelUUID {
    @c_2("Id")
    private UUID uuid;

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
