package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for LatiLongi: the JSON keys are "lat" and "lng".
 */
public final class LatiLongi$$JsonObjectMapper extends JsonMapper<LatiLongi> {

  @Override
  public LatiLongi parse(JsonParser jsonParser) throws IOException {
    LatiLongi instance = new LatiLongi();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LatiLongi instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lat".equals(fieldName)) {
      // getValueAsString(null) keeps a JSON number as its text, so 22.5 becomes "22.5".
      instance.setLatitude(jsonParser.getValueAsString(null));
    } else if ("lng".equals(fieldName)) {
      instance.setLongitude(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LatiLongi object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.getLatitude() != null) {
      jsonGenerator.writeStringField("lat", object.getLatitude());
    }
    if (object.getLongitude() != null) {
      jsonGenerator.writeStringField("lng", object.getLongitude());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
