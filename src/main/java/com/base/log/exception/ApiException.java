/*
 * A checked exception that carries an integer code, a message and a text form of an underlying
 * exception. Each setter returns the same instance, so calls can chain. getJsonException builds
 * one in a single expression with the fixed JSON error code. getStackTraceString turns any
 * Throwable into its full printed stack trace, which can then be stored in the exception field.
 */
package com.base.log.exception;

import com.base.Trackable;
import com.util.strings.HexXorCipher;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ApiException extends Exception implements Trackable {
    private static final int JSON_ERROR_CODE = 601;
    private int code;
    private String exception;
    private String msg;

    public ApiException() {
    }

    public static int getJSONExceptionCode() {
        return JSON_ERROR_CODE;
    }

    public static ApiException getJsonException(String msg, String exceptionStr) {
        return new ApiException()
                .setCode(getJSONExceptionCode())
                .setMsg(msg)
                .setException(exceptionStr);
    }

    /**
     * The trace is printed into a StringWriter so it can be kept as a string; a null throwable
     * yields a fixed string from HexXorCipher instead of a trace.
     */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return HexXorCipher.decrypt("");
        }
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public int getCode() {
        return code;
    }

    public String getException() {
        return exception;
    }

    public String getMsg() {
        return msg;
    }

    public ApiException setCode(int code) {
        this.code = code;
        return this;
    }

    public ApiException setException(String exception) {
        this.exception = exception;
        return this;
    }

    public ApiException setMsg(String msg) {
        this.msg = msg;
        return this;
    }

}
