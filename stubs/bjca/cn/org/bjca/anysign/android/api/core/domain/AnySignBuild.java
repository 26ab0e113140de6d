// Stand-in for BJCA AnySign AnySignBuild (vendor SDK, not served): the process-wide certificate algorithm setting.
package cn.org.bjca.anysign.android.api.core.domain;

public class AnySignBuild {
    public static String Default_Cert_EncAlg = "RSA";
}
