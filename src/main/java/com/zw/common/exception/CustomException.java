/*
 * Unchecked base exception whose package-private constructors limit creation to this package.
 */
package com.zw.common.exception;

public class CustomException extends RuntimeException {

    CustomException(String msg) {
        super(msg);
    }

    CustomException(Throwable e) {
        super(e);
    }

}
