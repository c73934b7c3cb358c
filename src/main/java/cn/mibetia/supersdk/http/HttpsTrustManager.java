/*
 * X509TrustManager for this package's HTTPS use. Both check methods and getAcceptedIssuers pass
 * their arguments to JniLib1603089280. Under the X509TrustManager contract, a chain is rejected
 * only by throwing CertificateException.
 */
package cn.mibetia.supersdk.http;

import com.bangcle.andJni.JniLib1603089280;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class HttpsTrustManager implements X509TrustManager {
    HttpsTrustManager() {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        JniLib1603089280.cV(new Object[]{this,chain,authType,302});
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        JniLib1603089280.cV(new Object[]{this,chain,authType,303});
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The array comes back from cL through a cast, so anything other than X509Certificate[] or
        // null throws ClassCastException.
        return (X509Certificate[]) JniLib1603089280.cL(new Object[]{this,304});
    }
}
