package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * A request sent to the experts, saved in the "ExpertInformation" class: userId, content, phone,
 * email and type ("information", "1v1" or "creator").
 */
@ParseClassName("ExpertInformation")
public class ExpertInformation extends ParseObject {
    public ExpertInformation() {

    }
}
