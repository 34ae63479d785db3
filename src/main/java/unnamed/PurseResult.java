package unnamed;

import java.io.Serializable;

/**
 * The result of a purse processing: the server's response (status code and data), the texts to
 * show, and the amounts, where Integer.MIN_VALUE marks an amount the result does not carry.
 */
public class PurseResult implements Serializable {

    public Response response;
    public String displayText;
    public String statusName;
    public String messageHtml;
    public Integer primaryAmount = Integer.MIN_VALUE;
    public Integer secondaryAmount = Integer.MIN_VALUE;

    /** The server's answer: 0 or an error code, and the data it sent. */
    public static class Response implements Serializable {
        public int code;
        public byte[] data;
    }
}
