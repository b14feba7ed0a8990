/*
 * Sends a UUID in JSON under the key Id, with a capital I; the class provides only a setter.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ModelUUID {
    @SerializedName("Id")
    private UUID uuid;

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
