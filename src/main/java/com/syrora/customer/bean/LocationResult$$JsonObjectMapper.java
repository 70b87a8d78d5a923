/*
 * Converts between JSON and LocationResult for LoganSquare. The address is read and written as a
 * string. The geometry object is handed to the GeoMetry mapper in both directions, so nested keys
 * are handled there. parse drives the field loop and parseField chooses per key; serialize writes
 * only the fields that are set.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for LocationResult, with the Google keys "formatted_address" and
 * "geometry". Keys it does not know are read past and ignored.
 */
public final class LocationResult$$JsonObjectMapper extends JsonMapper<LocationResult> {
  /**
   * The GeoMetry mapper is looked up once, when this class is initialised, and reused for every
   * parse and serialize.
   */
  private static final JsonMapper<GeoMetry> COM_SYRORA_CUSTOMER_BEAN_GEOMETRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(GeoMetry.class);

  @Override
  public LocationResult parse(JsonParser jsonParser) throws IOException {
    LocationResult instance = new LocationResult();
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
    // object or array value that was not consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("formatted_address".equals(fieldName)) {
      instance.setFormattedAddress(jsonParser.getValueAsString(null));
    } else if ("geometry".equals(fieldName)) {
      // The nested mapper starts on the geometry's START_OBJECT and reads through its END_OBJECT,
      // so the skipChildren in parse has nothing left to skip. A JSON null geometry fails the
      // nested START_OBJECT check and is stored as null.
      instance.setGeometry(COM_SYRORA_CUSTOMER_BEAN_GEOMETRY__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(LocationResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.getFormattedAddress() != null) {
      jsonGenerator.writeStringField("formatted_address", object.getFormattedAddress());
    }
    if (object.getGeometry() != null) {
      jsonGenerator.writeFieldName("geometry");
      // Passing true makes the nested mapper write its own braces, since only the field name has
      // been written here.
      COM_SYRORA_CUSTOMER_BEAN_GEOMETRY__JSONOBJECTMAPPER.serialize(object.getGeometry(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
