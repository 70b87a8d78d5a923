/*
 * Reads and writes FeedbackReason as a flat JSON object of four string fields and one boolean,
 * isSelected. parse passes each key to parseField and returns null when the value is not an
 * object.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;

public final class FeedbackReason$$JsonObjectMapper extends JsonMapper<FeedbackReason> {

  public FeedbackReason parse(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    FeedbackReason instance = new FeedbackReason();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(FeedbackReason instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("createdt".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and the text form of
      // numbers or booleans, so 123 becomes "123".
      instance.setCreatedt(jp.getValueAsString(null));
    } else if ("isSelected".equals(fieldName)) {
      // getValueAsBoolean yields false for values it cannot read as a boolean, such as null or an
      // object. The field is set directly, not through setSelected.
      instance.isSelected = jp.getValueAsBoolean();
    } else if ("pkfbrid".equals(fieldName)) {
      instance.setPkfbrid(jp.getValueAsString(null));
    } else if ("reason".equals(fieldName)) {
      instance.setReason(jp.getValueAsString(null));
    } else if ("reasontype".equals(fieldName)) {
      instance.setReasontype(jp.getValueAsString(null));
    }
  }

  public void serialize(FeedbackReason object, com.fasterxml.jackson.core.JsonGenerator generator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getCreatedt() != null) {
      generator.writeStringField("createdt", object.getCreatedt());
    }
    // isSelected is a primitive, so it is always written, unlike the string fields, which are left
    // out when null.
    generator.writeBooleanField("isSelected", object.isSelected());
    if (object.getPkfbrid() != null) {
      generator.writeStringField("pkfbrid", object.getPkfbrid());
    }
    if (object.getReason() != null) {
      generator.writeStringField("reason", object.getReason());
    }
    if (object.getReasontype() != null) {
      generator.writeStringField("reasontype", object.getReasontype());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
