/*
 * Banner entry with image, link, type, title and timeout strings.
 */
package top.nortador.nw.app.model;

import com.google.gson.annotations.SerializedName;

public class Ad {
    /**
     * Gson fills adv_img from the JSON key thumb.
     */
    @SerializedName("thumb")
    public String adv_img;
    public String link;
    public String type;
    public String title;
    public String timeout;

    public Ad() {
    }

    public Ad(String adv_img) {
        this.adv_img = adv_img;
    }
}
