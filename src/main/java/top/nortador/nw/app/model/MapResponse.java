/*
 * Binds BaseResp to a string-keyed map payload of arbitrary values.
 */
package top.nortador.nw.app.model;

import java.util.Map;

public class MapResponse extends BaseResp<Map<String, Object>> {
}
