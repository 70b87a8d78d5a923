/*
 * Parses and writes ChangeDriverLocationToUserNew JSON objects made of five text keys and a
 * "location" array. The elements of that array are handed to the LocationNew mapper that
 * LoganSquare supplies. parse runs the usual key loop, and parseField builds a fresh ArrayList by
 * calling the element mapper once per array entry. serialize writes the text keys when they are
 * non-null and writes the list back element by element between array brackets.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChangeDriverLocationToUserNew$$JsonObjectMapper extends JsonMapper<ChangeDriverLocationToUserNew> {
  /**
   * Looked up once when this class is initialized and shared by every call; array reading and
   * array writing both go through it.
   */
  private static final JsonMapper<LocationNew> COM_KEYAPP_CUSTOMER_BEAN_LOCATIONNEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocationNew.class);

  @Override
  public ChangeDriverLocationToUserNew parse(JsonParser jsonParser) throws IOException {
    ChangeDriverLocationToUserNew instance = new ChangeDriverLocationToUserNew();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null instead of a bean.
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
  public void parseField(ChangeDriverLocationToUserNew instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("distance".equals(fieldName)) {
      instance.setDistance(jsonParser.getValueAsString(null));
    } else if ("fkdrid".equals(fieldName)) {
      instance.setFkdrid(jsonParser.getValueAsString(null));
    } else if ("fktripid".equals(fieldName)) {
      instance.setFktripid(jsonParser.getValueAsString(null));
    } else if ("location".equals(fieldName)) {
      // Any non-array value for "location", including JSON null, sets the list to null, replacing
      // the empty list the bean starts with. An empty array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LocationNew> collection= new ArrayList<LocationNew>();
        // Each nextToken leaves the parser on one element's first token, and the LocationNew
        // mapper parses that element from there. The loop stops on END_ARRAY, so the skipChildren
        // call in parse has nothing left to skip.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_KEYAPP_CUSTOMER_BEAN_LOCATIONNEW__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setLocation(collection);
      } else {
        instance.setLocation(null);
      }
    } else if ("pkappuid".equals(fieldName)) {
      instance.setPkappuid(jsonParser.getValueAsString(null));
    } else if ("reqtype".equals(fieldName)) {
      instance.setReqtype(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ChangeDriverLocationToUserNew object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDistance() != null) {
      jsonGenerator.writeStringField("distance", object.getDistance());
    }
    if (object.getFkdrid() != null) {
      jsonGenerator.writeStringField("fkdrid", object.getFkdrid());
    }
    if (object.getFktripid() != null) {
      jsonGenerator.writeStringField("fktripid", object.getFktripid());
    }
    // While the bean still holds its default empty list, this writes an empty location array; only
    // a null list leaves the key out.
    List<LocationNew> lstlocation = object.getLocation();
    if (lstlocation != null) {
      jsonGenerator.writeFieldName("location");
      jsonGenerator.writeStartArray();
      for (LocationNew element : lstlocation) {
        // Null elements are skipped, so a list holding a, null and b is written as a two-element
        // array. writeStartAndEnd true makes each element a complete object.
        if (element != null) {
          COM_KEYAPP_CUSTOMER_BEAN_LOCATIONNEW__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getPkappuid() != null) {
      jsonGenerator.writeStringField("pkappuid", object.getPkappuid());
    }
    if (object.getReqtype() != null) {
      jsonGenerator.writeStringField("reqtype", object.getReqtype());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
