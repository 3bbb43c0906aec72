/*
 * Plain holder for one hymn, filled from a row of the hymns table by HymnDatabaseHelper and read
 * by both adapters; it does not check its values.
 */
package com.sybera.kalenjinhymns.models;

/**
 * Data holder for one hymn. status is 1 for a favourite.
 */
public class Hymn {

    int number;
    String title;
    String titleEn;
    String content;
    /**
     * Unset fields stay 0 or null. The adapters call toLowerCase on titleEn, so it must be set
     * before binding.
     */
    int status;

    public String getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getStatus() {
        return  status;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
