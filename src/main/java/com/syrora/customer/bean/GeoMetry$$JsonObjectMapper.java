/*
 * Maps GeoMetry to a JSON object with one nested object under location, which the LatiLongi mapper
 * in the static field reads and writes. Other keys are skipped.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class GeoMetry$$JsonObjectMapper extends JsonMapper<GeoMetry> {
  private static final JsonMapper<LatiLongi> COM_KEYAPP_CUSTOMER_BEAN_LATILONGI__JSONOBJECTMAPPER = LoganSquare.mapperFor(LatiLongi.class);

  public GeoMetry parse(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    GeoMetry instance = new GeoMetry();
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

  public void parseField(GeoMetry instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("location".equals(fieldName)) {
      // The nested parse consumes the whole inner object; a non-object value such as null sets
      // location to null.
      instance.setLocation(COM_KEYAPP_CUSTOMER_BEAN_LATILONGI__JSONOBJECTMAPPER.parse(jp));
    }
  }

  public void serialize(GeoMetry object, com.fasterxml.jackson.core.JsonGenerator generator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // A null location is left out, so reading the output back gives null again, the same as a
    // missing key.
    if (object.getLocation() != null) {
      generator.writeFieldName("location");
      // true makes the nested mapper write its own braces, since only the field name was written
      // here.
      COM_KEYAPP_CUSTOMER_BEAN_LATILONGI__JSONOBJECTMAPPER.serialize(object.getLocation(), generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
