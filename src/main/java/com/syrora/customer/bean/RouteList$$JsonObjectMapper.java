/*
 * Turns a JSON object into a RouteList and back. parse moves the parser onto the object's start,
 * then takes one key at a time: it steps to the value, lets parseField copy a known one into the
 * instance, and skips any nested structure so the loop resumes at the next key. serialize writes
 * the coordinates as string fields, and when writeStartAndEnd is false it writes them into an
 * object the caller has already opened.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for RouteList, with the keys "latitude" and "longitude".
 */
public final class RouteList$$JsonObjectMapper extends JsonMapper<RouteList> {

  @Override
  public RouteList parse(JsonParser jsonParser) throws IOException {
    RouteList instance = new RouteList();
    // A parser that has not been read yet has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an object or array value, which parseField never consumes, this skips to its end; for
      // a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RouteList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("latitude".equals(fieldName)) {
      // getValueAsString(null) gives text for strings and numbers alike, and null for a JSON null
      // or a container value.
      instance.setLatitude(jsonParser.getValueAsString(null));
    } else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RouteList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.getLatitude() != null) {
      jsonGenerator.writeStringField("latitude", object.getLatitude());
    }
    if (object.getLongitude() != null) {
      jsonGenerator.writeStringField("longitude", object.getLongitude());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
