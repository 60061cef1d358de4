package com.zalnetia.xinshangda.exception;

/**
 * Thrown when a request cannot be sent at all (NetworkClient: a null observable).
 */
public class UserException extends RuntimeException {

    public UserException(String message) {
        super(message);
    }
}
