/*
 * Outcome codes for a channel delivery; Response.isDelete treats NO_CONTENT as a deletion.
 */
package com.jaldavik.connector.channel.client.model;

public enum ChannelDeliveryStatus {
    OK, NO_CONTENT, NO_CHANGES, HTTPERROR, JSONERROR
}
