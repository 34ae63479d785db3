/*
 * Models one return message with a numeric code, a text, a bereich string and optional string
 * parameters. The setters for code, text and bereich return this so they can be chained. The
 * category and the error checks depend only on the code. Equality and hashing combine bereich,
 * code and text and ignore the parameter list.
 */
package com.jaldavik.hbci.model;

import java.util.Vector;

public class Rueckmeldung {

    public static final int CATEGORY_ERROR = 2;
    public static final int CATEGORY_OK = 0;
    public static final int CATEGORY_WARN = 1;
    private int code;
    private String text;
    private String bereich;
    /**
     * Stays null until the first addParameter call, so getParameter returns null for a message
     * without parameters.
     */
    private Vector<String> parameter;

    public Rueckmeldung setBereich(final String bereich) {
        this.bereich = bereich;
        return this;
    }

    public String getBereich() {
        return this.bereich;
    }

    public Rueckmeldung setCode(final int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return this.code;
    }

    public Rueckmeldung setText(final String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return this.text;
    }

    public void addParameter(final String parameterValue) {
        if (this.parameter == null) {
            this.parameter = new Vector<String>();
        }
        this.parameter.addElement(parameterValue);
    }

    public Vector<String> getParameter() {
        return this.parameter;
    }

    /**
     * Codes from 9000 upward give CATEGORY_ERROR, 3001 to 8999 give CATEGORY_WARN, and everything
     * else gives CATEGORY_OK. For example, 3010 is WARN.
     */
    public int getRueckmeldungArt() {
        if (this.code >= 9000) {
            return Rueckmeldung.CATEGORY_ERROR;
        }
        if (this.code > 3000) {
            return Rueckmeldung.CATEGORY_WARN;
        }
        return Rueckmeldung.CATEGORY_OK;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal instances always produce equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + (this.bereich == null ? 0 : this.bereich.hashCode());
        result = prime * result + this.code;
        result = prime * result + (this.text == null ? 0 : this.text.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof lets a subclass instance equal this class whenever bereich, code and text
        // match.
        if (!(obj instanceof Rueckmeldung)) {
            return false;
        }
        final Rueckmeldung other = (Rueckmeldung) obj;
        if (this.bereich == null) {
            if (other.bereich != null) {
                return false;
            }
        } else if (!this.bereich.equals(other.bereich)) {
            return false;
        }
        if (this.code != other.code) {
            return false;
        }
        if (this.text == null) {
            if (other.text != null) {
                return false;
            }
        } else if (!this.text.equals(other.text)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same threshold as getRueckmeldungArt, so this is true exactly when that method
     * returns CATEGORY_ERROR.
     */
    public boolean isError() {
        if ((this.code >= 9000)) {
            return true;
        }
        return false;
    }

    /**
     * Only these two codes count. Both are at least 9000, so isError is also true for them.
     */
    public boolean isPinWrongErrorCode() {
        return this.code == 9931 || this.code == 9942;
    }
}
