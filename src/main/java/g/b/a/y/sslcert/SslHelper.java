package g.b.a.y.sslcert;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;

public class SslHelper {

    public static void printCertificateInfo(Context context) {
        InputStream inputStream = null;
        try {
            // 从内置文本读取证书
            Buffer buffer = new Buffer()
                    .writeUtf8("" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "");
            inputStream = buffer.inputStream();

            // 将文件转换为X509证书
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
            inputStream.close();
            // 打印证书信息，时间格式为yyyy/MM/dd
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Log.e("TAG", "证书版本:" + certificate.getVersion());
            Log.e("TAG", "证书序列号:" + certificate.getSerialNumber().toString(16));
            Log.e("TAG", "证书生效日期:" + format.format(certificate.getNotBefore()));
            Log.e("TAG", "证书失效日期:" + format.format(certificate.getNotAfter()));
            Log.e("TAG", "证书拥有者:" + certificate.getSubjectDN().getName());
            Log.e("TAG", "证书颁发者:" + certificate.getIssuerDN().getName());
            Log.e("TAG", "证书签名算法:" + certificate.getSigAlgName());
        } catch (CertificateException e) {
            e.printStackTrace();
            Log.e("TAG", "出错");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("TAG", "出错");
        }
    }
    /**
     * 创建可信任证书
     *
     * @param context 上下文
     * @return SSL套接字工厂
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        SSLSocketFactory factory = null;
        try {
            // 加载证书
            InputStream inputStream = context.getAssets().open("htlife.pem");
            // 创建SSLContext实例，安全套接字协议为"TLS"
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, loadTrustManagers(inputStream), new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return factory;
    }

    public static HostnameVerifier createHostnameVerifier() {
        JSONArray trustedHosts = new JSONArray();
        trustedHosts.put("files.cdn.example");
        trustedHosts.put("api.shop.example");

        return new HostnameVerifier() {
            @Override
            public boolean verify(String host, SSLSession sslSession) {
                try {
                    for (int i = 0; i < trustedHosts.length(); i++) {
                        String currentHost = trustedHosts.getString(i);
                        if (host.equalsIgnoreCase(currentHost)) {
                            return true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                // 只信任列表中的主机
                return false;
            }
        };
    }

    public static TrustManager[] loadTrustManagers(InputStream... certificatesInputStream) {
        try {
            // 将数字证书解码为一个Certificate对象
            // 证书生成/提供 该对象实现X.509证书必须支持的标准接口。
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // 加载Keystore内容
            keyStore.load(null);
            int index = 0;
            // for each 语法
            for (InputStream certificateInputStream : certificatesInputStream) {
                // 设置证书 KeyStore对象用于保护私钥和数字证书
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificateInputStream));
                if (certificateInputStream != null) {
                    try {
                        certificateInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // TrustManagerFactory实例,通过此类获得Certificate对应的信任机构的ca证书
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // 使用X.509证书包的源初始化factory
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            Log.e("httpDebug", "SSLSocketFactoryUtils", e);
        }
        return null;
    }


}
