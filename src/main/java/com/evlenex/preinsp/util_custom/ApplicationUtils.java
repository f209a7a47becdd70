package com.evlenex.preinsp.util_custom;

import android.content.Context;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class ApplicationUtils {

    private static ApplicationUtils globalObj = new ApplicationUtils();

    private ApplicationUtils() {
    }

    public static ApplicationUtils getInstance() {
        return globalObj;
    }

    /**
     * The socket factory of the platform's default SSLContext, so HTTPS connections trust the
     * system certificate store.
     */
    public SSLSocketFactory getSSLSocketFactory(Context context) {
        try {
            return SSLContext.getDefault().getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // Every Android platform provides the default context.
            throw new IllegalStateException(e);
        }
    }
}
