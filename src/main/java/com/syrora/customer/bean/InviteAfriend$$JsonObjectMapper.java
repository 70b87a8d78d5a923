/*
 * Converts between JSON and InviteAfriend for LoganSquare, using the keys "earndate", "fname" and
 * "lname", all kept as strings. parse steps through the object and passes each value to
 * parseField, which fills the matching setter. serialize writes the same three keys back, so both
 * directions use the same names.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for InviteAfriend. Keys it does not know are read past and ignored.
 */
public final class InviteAfriend$$JsonObjectMapper extends JsonMapper<InviteAfriend> {

  @Override
  public InviteAfriend parse(JsonParser jsonParser) throws IOException {
    InviteAfriend instance = new InviteAfriend();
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
    // object or array value, so an unknown nested key cannot throw the loop out of step.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InviteAfriend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("earndate".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, and turns a number such as 5 into the
      // text "5".
      instance.setEarndate(jsonParser.getValueAsString(null));
    } else if ("fname".equals(fieldName)) {
      instance.setFname(jsonParser.getValueAsString(null));
    } else if ("lname".equals(fieldName)) {
      instance.setLname(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(InviteAfriend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.getEarndate() != null) {
      jsonGenerator.writeStringField("earndate", object.getEarndate());
    }
    if (object.getFname() != null) {
      jsonGenerator.writeStringField("fname", object.getFname());
    }
    if (object.getLname() != null) {
      jsonGenerator.writeStringField("lname", object.getLname());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
