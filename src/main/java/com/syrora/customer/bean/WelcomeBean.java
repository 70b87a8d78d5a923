/*
 * Plain holder of two strings for one walkthrough page; both start null and change only through
 * the setters, with no checks.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * Title and text line of one walkthrough page.
 */
public class WelcomeBean implements Serializable {
    private String title;
    private String textLine;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextLine() {
        return textLine;
    }

    public void setTextLine(String textLine) {
        this.textLine = textLine;
    }
}
