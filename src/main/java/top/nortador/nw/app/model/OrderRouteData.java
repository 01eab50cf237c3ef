/*
 * Holds a list of OrderRoute steps plus status, express, expresssn and expresscom text.
 */
package top.nortador.nw.app.model;

import java.util.List;

public class OrderRouteData {
    public List<OrderRoute> routes;
    public String status;
    public String express;
    public String expresssn;
    public String expresscom;


}
