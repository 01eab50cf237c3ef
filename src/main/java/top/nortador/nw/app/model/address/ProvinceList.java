/*
 * Top-level holder of all provinces for the address picker.
 */
package top.nortador.nw.app.model.address;

import java.util.List;

public class ProvinceList {
    public List<Province> provinces;
}
