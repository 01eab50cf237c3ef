/*
 * Network states; HttpHelper only ever returns WIFI, SUCCESS or NULL.
 */
package gmail.refinewang.net;

public enum NetResult {
    CMNET, CMWAP, WIFI, NULL, OTHER, CTNET, CTWAP, _3GNET,_3GWAP, SUCCESS, FAIL;
}
