/*
 * Checks a ParseException by its error code and sends an invalid session token to its own handler,
 * whose body is empty, while every other code is ignored.
 */
package com.solrotra.solrotra;

import com.parse.ParseException;

public class ParseErrorHandler {
    public static void handleParseError(ParseException e) {
        switch (e.getCode()) {
            case(ParseException.INVALID_SESSION_TOKEN):
                handleInvalidSessionToken(); break;
        }
    }

    private static void handleInvalidSessionToken() {
    }

}
