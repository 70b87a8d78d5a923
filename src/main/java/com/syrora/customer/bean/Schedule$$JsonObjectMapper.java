/*
 * Reads a Schedule from a JSON object and writes one back, using the keys cartype, fromaddress,
 * pkftid, ridetype and tripdatetime. parse creates the instance first, then loops until the
 * object's end: it reads the key name, steps to the value, hands both to parseField and calls
 * skipChildren so a nested value is passed over whole. serialize emits the non-null fields as
 * strings in a fixed order, opening and closing the object itself only when writeStartAndEnd is
 * true.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for Schedule. Keys it does not know are read past and ignored.
 */
public final class Schedule$$JsonObjectMapper extends JsonMapper<Schedule> {

  @Override
  public Schedule parse(JsonParser jsonParser) throws IOException {
    Schedule instance = new Schedule();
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
      // The parser must sit on the value, not on the key name, before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Schedule instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each value is read as text, so a numeric pkftid such as 42 is stored as the string "42".
    if ("cartype".equals(fieldName)) {
      instance.setCartype(jsonParser.getValueAsString(null));
    } else if ("fromaddress".equals(fieldName)) {
      instance.setFromaddress(jsonParser.getValueAsString(null));
    } else if ("pkftid".equals(fieldName)) {
      instance.setPkftid(jsonParser.getValueAsString(null));
    } else if ("ridetype".equals(fieldName)) {
      instance.setRidetype(jsonParser.getValueAsString(null));
    } else if ("tripdatetime".equals(fieldName)) {
      instance.setTripdatetime(jsonParser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false, the fields go into whatever object the caller has already opened.
   */
  @Override
  public void serialize(Schedule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.getCartype() != null) {
      jsonGenerator.writeStringField("cartype", object.getCartype());
    }
    if (object.getFromaddress() != null) {
      jsonGenerator.writeStringField("fromaddress", object.getFromaddress());
    }
    if (object.getPkftid() != null) {
      jsonGenerator.writeStringField("pkftid", object.getPkftid());
    }
    if (object.getRidetype() != null) {
      jsonGenerator.writeStringField("ridetype", object.getRidetype());
    }
    if (object.getTripdatetime() != null) {
      jsonGenerator.writeStringField("tripdatetime", object.getTripdatetime());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
