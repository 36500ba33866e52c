/*
 * Plain holder for an account error's title, message and numeric code. toString quotes both texts
 * and prints the code bare.
 */
package app.common.model.notice;

public class AccountError {
    public String title;
    public String message;
    public int errorCode;

    public AccountError(String title, String message, int errorCode) {
        this.title = title;
        this.message = message;
        this.errorCode = errorCode;
    }

    /**
     * Meant for logs and debugging rather than for users.
     */
    @Override
    public String toString() {
        return "AccountError{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
