/*
 * City address picker entry holding its list of areas.
 */
package top.nortador.nw.app.model.address;

import java.util.List;

public class City extends AddressBean{
    public List<Area> areas;
}
