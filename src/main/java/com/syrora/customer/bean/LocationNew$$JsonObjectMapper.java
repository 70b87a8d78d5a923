/*
 * Converts between JSON and LocationNew for LoganSquare. parse walks the object one field at a
 * time and gives each value to parseField, which stores the three known keys as strings and
 * ignores any other key. serialize writes the same three keys back in a fixed order: heading,
 * latitude, then longitude.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for LocationNew, with the keys "latitude", "longitude" and "heading".
 */
public final class LocationNew$$JsonObjectMapper extends JsonMapper<LocationNew> {

  @Override
  public LocationNew parse(JsonParser jsonParser) throws IOException {
    LocationNew instance = new LocationNew();
    // A fresh parser has no current token yet, so it is moved to the first one. A parser already
    // on the object stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and steps onto its value. skipChildren then passes over any
    // object or array value, keeping the loop on field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationNew instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("heading".equals(fieldName)) {
      // A numeric heading such as 90 is kept as the text "90"; JSON null, an object or an array
      // gives null.
      instance.setHeading(jsonParser.getValueAsString(null));
    } else if ("latitude".equals(fieldName)) {
      instance.setLatitude(jsonParser.getValueAsString(null));
    } else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LocationNew object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.getHeading() != null) {
      jsonGenerator.writeStringField("heading", object.getHeading());
    }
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
