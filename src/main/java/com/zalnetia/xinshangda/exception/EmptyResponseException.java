package com.zalnetia.xinshangda.exception;

import java.io.IOException;

/**
 * Thrown by ApiClient when the server answers with an empty body; NetworkClient reports it as -132.
 */
public class EmptyResponseException extends IOException {

    public EmptyResponseException() {
        super("empty response body");
    }
}
