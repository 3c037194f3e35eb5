package com.brisatix.pushservice.pushsdk.http.core;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A response body that knows how to read itself from the JSON the server sent.
 */
public interface Result {

    <T extends Result> T transfer(JSONObject jsonObject);

    <T extends Result> List<T> transfer(JSONArray jsonArray);
}
