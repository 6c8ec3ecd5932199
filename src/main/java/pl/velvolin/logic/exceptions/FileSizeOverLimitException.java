package pl.velvolin.logic.exceptions;

/**
 * A file is too large to be sent.
 */
public class FileSizeOverLimitException extends Exception {

    public FileSizeOverLimitException() {
    }

    public FileSizeOverLimitException(String message) {
        super(message);
    }
}
