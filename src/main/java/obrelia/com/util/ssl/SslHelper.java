package obrelia.com.util.ssl;

import javax.net.ssl.SSLContext;

/**
 * SSLUtil.initSSLContext under the name CooperateFrag uses.
 */
public class SslHelper extends SSLUtil {

    public static SSLContext getSslContext() {
        return initSSLContext();
    }
}
