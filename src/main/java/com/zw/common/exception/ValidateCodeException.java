/*
 * Unchecked exception carrying only a message, built through the package-level base constructor.
 */
package com.zw.common.exception;

public class ValidateCodeException extends CustomException {

    private static final long serialVersionUID = -8308687916356720641L;

    public ValidateCodeException(String msg) {
        super(msg);
    }

}
