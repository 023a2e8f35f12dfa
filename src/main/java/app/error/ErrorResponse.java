/*
 * Holds a code and message read from JSON by Gson; only the message has a getter.
 */
package app.error;

public class ErrorResponse {
    @com.google.gson.annotations.SerializedName("code")
    private String code;

    @com.google.gson.annotations.SerializedName("message")
    private String message;

    public String getMessage() { return message; }
}
