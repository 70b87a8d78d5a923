/*
 * Maps Location to a JSON object with a single LocationResult under result and a list of them
 * under results, both handled by the LocationResult mapper in the static field. parse feeds each
 * key to parseField. serialize writes result first, then results, and leaves out whichever is
 * null.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class Location$$JsonObjectMapper extends JsonMapper<Location> {
  private static final JsonMapper<LocationResult> COM_KEYAPP_CUSTOMER_BEAN_LOCATIONRESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocationResult.class);

  public Location parse(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    Location instance = new Location();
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

  public void parseField(Location instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("result".equals(fieldName)) {
      // The single result is parsed in place; if its value is not an object, the nested parse
      // returns null and mResult becomes null.
      instance.setmResult(COM_KEYAPP_CUSTOMER_BEAN_LOCATIONRESULT__JSONOBJECTMAPPER.parse(jp));
    } else if ("results".equals(fieldName)) {
      if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<LocationResult> collection1 = new java.util.ArrayList<LocationResult>();
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // Non-object elements come back as null and stay in the list; the loop stops at the
          // array's END_ARRAY token.
          LocationResult item1 = COM_KEYAPP_CUSTOMER_BEAN_LOCATIONRESULT__JSONOBJECTMAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.setmResultList(collection1);
      } else {
        // Any non-array value, such as JSON null, replaces the list with null.
        instance.setmResultList(null);
      }
    }
  }

  public void serialize(Location object, com.fasterxml.jackson.core.JsonGenerator generator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getmResult() != null) {
      generator.writeFieldName("result");
      COM_KEYAPP_CUSTOMER_BEAN_LOCATIONRESULT__JSONOBJECTMAPPER.serialize(object.getmResult(), generator, true);
    }
    java.util.List<LocationResult> list = object.getmResultList();
    if (list != null) {
      generator.writeFieldName("results");
      generator.writeStartArray();
      for (LocationResult element : list) {
        // Null elements are skipped, so the written array may be shorter than the list.
        if (element != null) {
          COM_KEYAPP_CUSTOMER_BEAN_LOCATIONRESULT__JSONOBJECTMAPPER.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
