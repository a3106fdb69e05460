/*
 * Holds the name of the ad source a configuration is meant for, plus a JSON object of that
 * source's settings, with chainable setters for building one in a single expression. The key/value
 * with methods write straight into the current JSON object, so withBlankConfig or
 * withConfiguration has to run before them.
 */
package com.dradato.core.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsConfiguration {

    protected String sourceName;

    protected JSONObject configuration;

    public AdsConfiguration() {
    }

    public AdsConfiguration(String sourceName, JSONObject configuration) {
        this.sourceName = sourceName;
        this.configuration = configuration;
    }

    public AdsConfiguration withName(String sourceName) {
        setSourceName(sourceName);
        return this;
    }

    public AdsConfiguration withConfiguration(JSONObject configuration) {
        setConfiguration(configuration);
        return this;
    }

    public AdsConfiguration withBlankConfig() {
        setConfiguration(new JSONObject());
        return this;
    }


    /**
     * A JSONException from put is printed and swallowed, so the chain carries on and that key may
     * simply be missing from the settings.
     */
    public AdsConfiguration with(String key, String value) {
        try {
            configuration.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public AdsConfiguration with(String key, int value) {
        try {
            configuration.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * config and name return the same fields as getConfiguration and getSourceName.
     */
    public JSONObject config() {
        return configuration;
    }


    public String name() {
        return sourceName;
    }


    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public JSONObject getConfiguration() {
        return configuration;
    }

    public void setConfiguration(JSONObject configuration) {
        this.configuration = configuration;
    }
}
