package app.error;

public class ErrorResponse {
    @sc.c_2("code")
    private String code;

    @sc.c_2("message")
    private String message;

    public String getMessage() { return message; }
}
