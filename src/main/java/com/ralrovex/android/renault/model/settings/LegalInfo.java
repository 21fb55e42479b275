package com.ralrovex.android.renault.model.settings;

public class LegalInfo {

    protected String legalMentions;
    protected String termsOfServices;

    public String getLegalMentions() {
        return legalMentions;
    }

    /**
     * Stores the escaped text, so the getter returns entities rather than the raw symbols.
     */
    public void setLegalMentions(String value) {
        legalMentions = escapeCurrencySymbols(value);
    }
    public String getTermsOfServices() {
        return termsOfServices;
    }

    public void setTermsOfServices(String value) {
        termsOfServices = escapeCurrencySymbols(value);
    }
    
    /*
     * Escapes Pound and Euro signs in the given string
     */
    private String escapeCurrencySymbols(final String string) {
    	// replaceAll throws NullPointerException on null, so neither setter accepts null.
    	// Each pattern is a single literal character, so replaceAll acts as a plain replace. For
    	// example, "£5 or €5" becomes "&pound;5 or &euro;5".
    	String result = string.replaceAll("\u00a3", "&pound;");
    	result = result.replaceAll("\u20ac", "&euro;");
    	return result;
    }

}
