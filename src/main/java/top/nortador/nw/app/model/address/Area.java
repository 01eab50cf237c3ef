/*
 * Leaf address picker entry for an area, adding nothing to its base.
 */
package top.nortador.nw.app.model.address;

public class Area extends AddressBean{
}
