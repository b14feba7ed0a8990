/*
 * A plain value built only through its constructor. languageName is stored but has no getter here,
 * so only the code and the display name can be read back.
 */
package com.zennenor.empoweredtls.model;

/**
 * App language choice: language code, name and the display name shown in the list.
 */
public class ModelLanguage {

    private String languageCode;
    private String languageName;
    private String languageDisplayName;

    public ModelLanguage(String languageCode, String languageName, String languageDisplayName) {
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.languageDisplayName = languageDisplayName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageDisplayName() {
        return languageDisplayName;
    }
}
