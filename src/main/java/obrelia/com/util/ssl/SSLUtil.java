/*
 * Builds an SSLContext whose trust comes from a single certificate bundled in the app assets.
 * getHttpsKeyStore parses that X.509 certificate into an empty in-memory PKCS12 KeyStore under the
 * alias "trust". initSSLContext passes that same store to both the key manager factory and the
 * trust manager factory. Both methods log failures and return null instead of throwing.
 */
package obrelia.com.util.ssl;

import com.misavia.idcsollib.util.StringUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class SSLUtil {


    /** 证书类型 */
    private static final String keyStoreType = "PKCS12";


    //获取这个KeyStore实例
    public  static KeyStore getHttpsKeyStore(){
        KeyStore keyStore=null;
        try {
            InputStream	certificate= x.app().getApplicationContext().getAssets().open("saipunew.cer");
            CertificateFactory cerFactory =CertificateFactory.getInstance("X.509");
            Certificate cer=null;

            try{
                cer = cerFactory.generateCertificate (certificate);

            }catch (Exception e){
                e.printStackTrace();
            }
            finally {
                // The asset stream is closed whether or not parsing the certificate succeeds.
                certificate.close();
            }


            // Loading with a null stream creates an empty store, which must happen before
            // setCertificateEntry can add the certificate.
            keyStore=KeyStore.getInstance(keyStoreType);
            //初始化空的KeyStore
            keyStore.load(null, null);
            //设置证书项
            keyStore.setCertificateEntry("trust", cer);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            LogUtil.e("SSLUtil=="+e.getMessage());
        }

        // Null when opening the asset, creating the factory or creating the store throws.
        return keyStore;

    }


    //用证书KeyStore创建 SSLContext
    public static  SSLContext initSSLContext()
    {
        SSLContext sslContext=null;
        try {
            KeyStore keyStore=getHttpsKeyStore();

            // A null store is only logged; the code goes on and hands null to both factories.
            if (StringUtil.isNul(keyStore)) LogUtil.e("SSLUtil==keyStore is null");

            sslContext = SSLContext.getInstance("SSL");
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // A null password is passed because the store holds only a certificate entry and no
            // private key.
            keyManagerFactory.init(keyStore, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Server certificates are then checked against the single certificate loaded above.
            trustManagerFactory.init(keyStore);
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (Exception e1) {
            LogUtil.e(e1.getMessage());
        }
        // Null if any step threw; only the exception message is logged.
        return sslContext;
    }


}
