/*
 * Converts FareEstimate objects to and from JSON for the LoganSquare mapper framework, using
 * Jackson's streaming parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField, which fills the three matching properties and ignores any other key.
 * serialize writes back only the properties that are not null.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FareEstimate$$JsonObjectMapper extends JsonMapper<FareEstimate> {
  @Override
  public FareEstimate parse(JsonParser jsonParser) throws IOException {
    FareEstimate instance = new FareEstimate();
    // A fresh parser has no current token yet, so it is advanced once. A parser that is already on
    // a token is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object gives null, whether it is JSON null, an array or a scalar.
    // skipChildren first moves past an array's contents so the parser ends up after the whole
    // value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this skips over a nested object or array value that no case consumed, so
      // the next nextToken lands on a field name of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FareEstimate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("distance".equals(fieldName)) {
      // A JSON null is kept as null rather than 0.0, and a string such as "3.5" is parsed to 3.5.
      instance.setDistance(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Double) jsonParser.getValueAsDouble() : null);
    } else if ("fareestimatefrom".equals(fieldName)) {
      // The null check comes first because getValueAsInt would give 0. A number such as 12.7 is
      // stored as 12.
      instance.setFareestimatefrom(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null);
    } else if ("fareestimateto".equals(fieldName)) {
      instance.setFareestimateto(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null);
    }
  }

  @Override
  public void serialize(FareEstimate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDistance() != null) {
      jsonGenerator.writeNumberField("distance", object.getDistance());
    }
    if (object.getFareestimatefrom() != null) {
      jsonGenerator.writeNumberField("fareestimatefrom", object.getFareestimatefrom());
    }
    if (object.getFareestimateto() != null) {
      jsonGenerator.writeNumberField("fareestimateto", object.getFareestimateto());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
