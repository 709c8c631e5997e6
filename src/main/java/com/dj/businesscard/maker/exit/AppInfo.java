/*
 * Holds one listed app's name, description, package name and icon URI string.
 */
package com.dj.businesscard.maker.exit;

public class AppInfo {

    public String appName = "";
    public String appDesc = "";
    public String packageName = "";
    public String appIcon = "";

}
