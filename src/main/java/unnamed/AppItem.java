/*
 * Holds the five text values of one app-link entry (name, link, account link, image link and
 * install image) behind plain getters and setters; each value is null until it is set.
 */
package unnamed;

/**
 * One entry of the app-link list.
 */
public class AppItem {

    /**
     * The tests save these objects with Gson, which names JSON keys after the fields, so renaming
     * a field changes the saved keys.
     */
    private String App_Name;
    private String App_Link;
    private String App_AccountLink;
    private String App_ImageLink;
    private String App_ImageInstall;

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getApp_Link() {
        return App_Link;
    }

    public void setApp_Link(String app_Link) {
        App_Link = app_Link;
    }

    public String getApp_AccountLink() {
        return App_AccountLink;
    }

    public void setApp_AccountLink(String app_AccountLink) {
        App_AccountLink = app_AccountLink;
    }

    public String getApp_ImageLink() {
        return App_ImageLink;
    }

    public void setApp_ImageLink(String app_ImageLink) {
        App_ImageLink = app_ImageLink;
    }

    public String getApp_ImageInstall() {
        return App_ImageInstall;
    }

    public void setApp_ImageInstall(String app_ImageInstall) {
        App_ImageInstall = app_ImageInstall;
    }
}
