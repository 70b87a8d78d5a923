/*
 * Reads and writes Driver as a JSON object for LoganSquare. parse walks the object field by field
 * and hands each value to parseField. parseField recognises six keys and converts each value to
 * the type of the Driver field it fills. serialize writes those same six keys back, with numbers
 * for actualpkctid, distance and pkdrid and strings for the other three.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for Driver. Keys it does not know are read past and ignored.
 */
public final class Driver$$JsonObjectMapper extends JsonMapper<Driver> {

  @Override
  public Driver parse(JsonParser jsonParser) throws IOException {
    Driver instance = new Driver();
    // A fresh parser has no current token yet, so it is moved to the first one. A parser already
    // on the object, as when this mapper is called for a nested value, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and steps onto its value. After parseField, skipChildren
    // skips any object or array value that was not consumed; for a scalar value it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Driver instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actualpkctid".equals(fieldName)) {
      // getValueAsInt also converts numeric text, and gives 0 for a value it cannot convert.
      instance.setActualpkctid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    } else if ("distance".equals(fieldName)) {
      // A numeric string such as "1.25" becomes 1.25; JSON null stays null.
      instance.setDistance(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null);
    } else if ("heading".equals(fieldName)) {
      // getValueAsString(null) gives the text of strings and numbers, and null for JSON null, an
      // object or an array.
      instance.setHeading(jsonParser.getValueAsString(null));
    } else if ("latitude".equals(fieldName)) {
      instance.setLatitude(jsonParser.getValueAsString(null));
    } else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.getValueAsString(null));
    } else if ("pkdrid".equals(fieldName)) {
      // JSON null is checked first so it stays Java null; "7" becomes 7.
      instance.setPkdrid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    }
  }

  @Override
  public void serialize(Driver object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.getActualpkctid() != null) {
      jsonGenerator.writeNumberField("actualpkctid", object.getActualpkctid());
    }
    if (object.getDistance() != null) {
      jsonGenerator.writeNumberField("distance", object.getDistance());
    }
    if (object.getHeading() != null) {
      jsonGenerator.writeStringField("heading", object.getHeading());
    }
    if (object.getLatitude() != null) {
      jsonGenerator.writeStringField("latitude", object.getLatitude());
    }
    if (object.getLongitude() != null) {
      jsonGenerator.writeStringField("longitude", object.getLongitude());
    }
    if (object.getPkdrid() != null) {
      jsonGenerator.writeNumberField("pkdrid", object.getPkdrid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
