/*
 * Province address picker entry holding its list of cities.
 */
package top.nortador.nw.app.model.address;

import java.util.List;

public class Province extends AddressBean{
    public List<City> cities;
}
