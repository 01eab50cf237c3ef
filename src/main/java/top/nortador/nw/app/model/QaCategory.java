/*
 * Groups a list of Qa entries under a single name.
 */
package top.nortador.nw.app.model;

import java.util.List;

public class QaCategory {

    public String name;

    public List<Qa> qas;
}
