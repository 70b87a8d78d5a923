/*
 * Converts FavoriteLocation objects to and from JSON objects that hold up to three arrays:
 * locationOfCustom, locationOfHome and locationOfWork. The FavLocDetail mapper in the static field
 * handles each array element. parse walks the object's keys and passes each one to parseField,
 * which builds one ArrayList per array it finds. serialize writes the same three keys back and
 * leaves out any list that is null.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class FavoriteLocation$$JsonObjectMapper extends JsonMapper<FavoriteLocation> {
  /**
   * Shared mapper for list elements, resolved once when the class loads and reused by every parse
   * and serialize call.
   */
  private static final JsonMapper<FavLocDetail> COM_KEYAPP_CUSTOMER_BEAN_FAVLOCDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavLocDetail.class);

  public FavoriteLocation parse(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    FavoriteLocation instance = new FavoriteLocation();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // at an object's start is used as it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and yields null, not
    // an empty FavoriteLocation.
    if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the field name onto its value, so parseField sees the value token.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // After parseField returns, this skips the whole value of an unknown key when that value is
      // an object or array. For an array that parseField already consumed, the parser sits on
      // END_ARRAY and nothing more is skipped.
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(FavoriteLocation instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("locationOfCustom".equals(fieldName)) {
      // Any non-array value, including JSON null, sets the list to null; a key missing from the
      // JSON also leaves it null.
      if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<FavLocDetail> collection1 = new java.util.ArrayList<FavLocDetail>();
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // An element that is not an object comes back from the nested parse as null and is still
          // added, so the list can hold nulls: [{...}, 5] gives two entries, the second null.
          FavLocDetail item1 = COM_KEYAPP_CUSTOMER_BEAN_FAVLOCDETAIL__JSONOBJECTMAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.setLocationOfCustom(collection1);
      } else {
        instance.setLocationOfCustom(null);
      }
    } else if ("locationOfHome".equals(fieldName)) {
      if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<FavLocDetail> collection1 = new java.util.ArrayList<FavLocDetail>();
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          FavLocDetail item1 = COM_KEYAPP_CUSTOMER_BEAN_FAVLOCDETAIL__JSONOBJECTMAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.setLocationOfHome(collection1);
      } else {
        instance.setLocationOfHome(null);
      }
    } else if ("locationOfWork".equals(fieldName)) {
      if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<FavLocDetail> collection1 = new java.util.ArrayList<FavLocDetail>();
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          FavLocDetail item1 = COM_KEYAPP_CUSTOMER_BEAN_FAVLOCDETAIL__JSONOBJECTMAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.setLocationOfWork(collection1);
      } else {
        instance.setLocationOfWork(null);
      }
    }
  }

  public void serialize(FavoriteLocation object, com.fasterxml.jackson.core.JsonGenerator generator, boolean writeStartAndEnd) throws java.io.IOException {
    // With writeStartAndEnd false, the fields are written without braces, into whatever object the
    // caller has open.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    java.util.List<FavLocDetail> list = object.getLocationOfCustom();
    if (list != null) {
      generator.writeFieldName("locationOfCustom");
      generator.writeStartArray();
      for (FavLocDetail element : list) {
        // Null elements are dropped, so a list read from [{...}, 5] is written back with one
        // element.
        if (element != null) {
          COM_KEYAPP_CUSTOMER_BEAN_FAVLOCDETAIL__JSONOBJECTMAPPER.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    java.util.List<FavLocDetail> list1 = object.getLocationOfHome();
    if (list1 != null) {
      generator.writeFieldName("locationOfHome");
      generator.writeStartArray();
      for (FavLocDetail element : list1) {
        if (element != null) {
          COM_KEYAPP_CUSTOMER_BEAN_FAVLOCDETAIL__JSONOBJECTMAPPER.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    java.util.List<FavLocDetail> list2 = object.getLocationOfWork();
    if (list2 != null) {
      generator.writeFieldName("locationOfWork");
      generator.writeStartArray();
      for (FavLocDetail element : list2) {
        if (element != null) {
          COM_KEYAPP_CUSTOMER_BEAN_FAVLOCDETAIL__JSONOBJECTMAPPER.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
