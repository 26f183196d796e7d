/*
 * Typed Parse subclass for the Interview class: each getter reads one field by key, returning null
 * when the field is unset, and getQuery starts a query on the same class name.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

@ParseClassName("Interview")
public class Interview extends ParseObject {
	public String getTitle() {
		return getString("title");
	}

	public String getDescription() {
		return getString("description");
	}

	public String getImage() {
		return getString("image");
	}

	public String getVideo() {
		return getString("video");
	}

	public String getRecommendation() {
		return getString("recommendation");
	}

	public String getOccupations() {
		return getString("occupations");
	}

	public Date getTimeStamp() {
		// Stored under time_stamp, separate from Parse's own createdAt.
		return getDate("time_stamp");
	}

	/**
	 * Reads a field named id, separate from Parse's objectId.
	 */
	public String getId() {
		return getString("id");
	}

	public static ParseQuery<Interview> getQuery() {
		return ParseQuery.getQuery("Interview");
	}
	}
