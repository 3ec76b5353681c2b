/*
 * Resolves message codes through a static MessageSource in the locale that LocaleContextHolder
 * binds to the current thread; setMessageSource must be called before either lookup, and a null
 * code returns null without touching the source.
 */
package com.zw.common.util;

import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.lang.NonNull;

/**
 * i18n工具类.
 */
public class I18nUtil {

    private I18nUtil() {
        throw new IllegalStateException("Utility class");
    }

    private static MessageSource messageSource;

    public static void setMessageSource(MessageSource messageSource) {
        I18nUtil.messageSource = messageSource;
    }

    public static String getMessage(String msgCode, Object... args) {
        if (null == msgCode) {
            return null;
        }

        Locale locale = LocaleContextHolder.getLocale();

        // This form throws NoSuchMessageException when no message is found; getMessageOrDefault
        // passes defaultMessage so a missing code yields that text instead.
        return messageSource.getMessage(msgCode, args, locale);
    }

    public static String getMessageOrDefault(String msgCode, @NonNull String defaultMessage, Object... args) {
        if (null == msgCode) {
            return null;
        }

        Locale locale = LocaleContextHolder.getLocale();

        return messageSource.getMessage(msgCode, args, defaultMessage, locale);
    }

}
