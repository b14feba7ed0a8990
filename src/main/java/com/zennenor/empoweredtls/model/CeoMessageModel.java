/*
 * Serializable value holder for a message heading, the message text and a profile picture string.
 * The constructor fills all three and the setters can change them later. Being Serializable lets
 * an instance go into an Intent or Bundle as a Serializable extra.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;

public class CeoMessageModel implements Serializable {

    private String messageHeading;
    private String message;
    private String ceoProfilePicture;
    /**
     * Values are stored exactly as given, with no null checks, so any getter can return null.
     */
    public CeoMessageModel(String messageHeading, String message, String ceoProfilePicture) {
        this.messageHeading = messageHeading;
        this.message = message;
        this.ceoProfilePicture = ceoProfilePicture;
    }

    public String getCeoProfilePicture() {
        return ceoProfilePicture;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageHeading() {
        return messageHeading;
    }

    public void setCeoProfilePicture(String ceoProfilePicture) {
        this.ceoProfilePicture = ceoProfilePicture;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageHeading(String messageHeading) {
        this.messageHeading = messageHeading;
    }
}
