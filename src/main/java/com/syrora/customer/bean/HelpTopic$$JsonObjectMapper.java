/*
 * Converts HelpTopic to and from a JSON object of seven string fields, matched by exact,
 * case-sensitive key names. parse moves to the object and feeds each key and value to parseField.
 * Keys it does not know are skipped, along with any nested content.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;

public final class HelpTopic$$JsonObjectMapper extends JsonMapper<HelpTopic> {

  public HelpTopic parse(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    HelpTopic instance = new HelpTopic();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // A non-object input, for example a bare string or null, is skipped and returns null, not an
      // empty HelpTopic.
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

  public void parseField(HelpTopic instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("createdt".equals(fieldName)) {
      // Each string is read with getValueAsString(null), so a JSON null or a nested object or
      // array sets the field to null, while a number is stored as its text.
      instance.setCreatedt(jp.getValueAsString(null));
    } else if ("pktitid".equals(fieldName)) {
      instance.setPktitid(jp.getValueAsString(null));
    } else if ("titlefirst".equals(fieldName)) {
      instance.setTitlefirst(jp.getValueAsString(null));
    } else if ("titlesecond".equals(fieldName)) {
      instance.setTitlesecond(jp.getValueAsString(null));
    } else if ("titlethird".equals(fieldName)) {
      instance.setTitlethird(jp.getValueAsString(null));
    } else if ("tripissuetopicfor".equals(fieldName)) {
      instance.setTripissuetopicfor(jp.getValueAsString(null));
    } else if ("updatedt".equals(fieldName)) {
      instance.setUpdatedt(jp.getValueAsString(null));
    }
  }

  public void serialize(HelpTopic object, com.fasterxml.jackson.core.JsonGenerator generator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null strings are left out, not written as JSON null. parse then leaves those fields at their
    // default of null, so the round trip keeps them null.
    if (object.getCreatedt() != null) {
      generator.writeStringField("createdt", object.getCreatedt());
    }
    if (object.getPktitid() != null) {
      generator.writeStringField("pktitid", object.getPktitid());
    }
    if (object.getTitlefirst() != null) {
      generator.writeStringField("titlefirst", object.getTitlefirst());
    }
    if (object.getTitlesecond() != null) {
      generator.writeStringField("titlesecond", object.getTitlesecond());
    }
    if (object.getTitlethird() != null) {
      generator.writeStringField("titlethird", object.getTitlethird());
    }
    if (object.getTripissuetopicfor() != null) {
      generator.writeStringField("tripissuetopicfor", object.getTripissuetopicfor());
    }
    if (object.getUpdatedt() != null) {
      generator.writeStringField("updatedt", object.getUpdatedt());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
