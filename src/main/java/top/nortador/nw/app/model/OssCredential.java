/*
 * Holds an access key id, its secret and a security token as strings.
 */
package top.nortador.nw.app.model;

public class OssCredential {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
}
