/*
 * Holds one app entry's display data as plain fields with getters and setters: name, package name,
 * duration text, a logo resource id or image bytes, counts, a progress value with text, and a
 * click count. Several constructors fill different subsets of these fields. Any field a
 * constructor leaves out keeps its Java default (null for references, 0 for ints) until a setter
 * assigns it.
 */
package com.mitetra.android.messenger.Model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppModel {

    private String app_name;
    private String packageName;
    private String app_duration;
    private int progressbar;
    private String progressbartext;
    int count_times;
    int app_id,iv_app_logo;
    /**
     * Raw image bytes, kept apart from the resource id in iv_app_logo; no constructor fills them,
     * only setApp_image_name.
     */
    byte[] app_image_name;
    /**
     * Set by no constructor, only through setClick.
     */
    private int click;

    public byte[] getApp_image_name() {

        return app_image_name;
    }

    public void setApp_image_name(byte[] app_image_name) {
        this.app_image_name = app_image_name;
    }

    Context context;

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    /**
     * Takes the logo as a resource id; app_id stays 0 and progressbartext null.
     */
    public AppModel(String app_name, String packageName, String app_duration, int iv_app_logo, int count, int progressbar) {
        this.app_name = app_name;
        this.packageName = packageName;
        this.app_duration = app_duration;
        this.iv_app_logo = iv_app_logo;
        this.count = count;
        this.progressbar = progressbar;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getCount() {
        return count;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIv_app_logo() {
        return iv_app_logo;
    }

    public void setIv_app_logo(int iv_app_logo) {
        this.iv_app_logo = iv_app_logo;
    }

    /**
     * Stores nothing from the context, so every field starts at its default and must be filled
     * through setters.
     */
    public AppModel(Context context){
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The parameter order here is name, duration, package, unlike the int-logo constructors' name,
     * package, duration. The Drawable is not kept, so iv_app_logo stays 0. This is the only
     * constructor that fills progressbartext.
     */
    public AppModel(String app_name, String app_duration, String packageName, Drawable app_logo, int progressbar, String progressbartext) {

        this.app_name = app_name;
        this.packageName = packageName;
        this.app_duration = app_duration;
        this.progressbar = progressbar;
        this.count = count;
        this.progressbartext = progressbartext;


    }

    private int count;


    /**
     * Same as the first constructor, but also sets app_id.
     */
    public AppModel(int app_id,String app_name, String packageName,String app_duration,int app_logo,
                    int count,int progressbar){

        this.app_id=app_id;
        this.app_name = app_name;
        this.packageName = packageName;
        this.app_duration = app_duration;
        this.iv_app_logo = app_logo;
        this.count = count;
        this.progressbar=progressbar;
    }

    /**
     * Fills only the id, count, duration and progress, so the name and package stay null until
     * their setters run.
     */
    public AppModel(int app_id,int count,String app_duration,int progressbar){

        this.app_id=app_id;
        this.count = count;
        this.app_duration = app_duration;
        this.progressbar=progressbar;

    }

    public int getProgressbar() {
        return progressbar;
    }

    public void setProgressbar(int progressbar) {
        this.progressbar = progressbar;
    }

    public String getProgressbartext() {
        return progressbartext;
    }

    public void setProgressbartext(String progressbartext) {
        this.progressbartext = progressbartext;
    }


    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }


    public String getApp_duration() {
        return app_duration;
    }

    public void setApp_duration(String app_duration) {
        this.app_duration = app_duration;
    }
}
