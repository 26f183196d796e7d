package com.solrotra.core.rxhttp.request.base;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Base of the beans the server's JSON is read into; serialisable, so beans travel in intents
 * and bundles.
 */
public class BaseBean implements Serializable {

    /** This bean as indented JSON, for logs. */
    public String toFormatJson() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
