/*
 * Selectable delivery option; click reports it to a listener that must be set first.
 */
package top.nortador.nw.app.model;

import top.nortador.nw.app.listenter.DispatchListener;

public class Dispatch {
    public int id;
    public String name;
    public int checked = 0;
    public transient DispatchListener listener;

    public void click() {
        listener.onClick(this);
    }
}
