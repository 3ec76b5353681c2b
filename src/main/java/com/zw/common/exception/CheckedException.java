/*
 * Unchecked exception that carries either a message or a wrapped cause, built through the parent's
 * constructors.
 */
package com.zw.common.exception;

@SuppressWarnings("unused")
public class CheckedException extends CustomException {

    private static final long serialVersionUID = -7333935566782113589L;

    public CheckedException(String msg) {
        super(msg);
    }

    public CheckedException(Throwable e) {
        super(e);
    }
}
