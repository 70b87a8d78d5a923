/*
 * Reads and writes CarTypes objects as JSON through LoganSquare's JsonMapper. parse walks the keys
 * of one JSON object and dispatches each value to parseField, which stores six image path strings
 * and an optional integer pkctid. serialize writes back only the properties that are non-null, so
 * a missing pkctid stays missing in both directions.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CarTypes$$JsonObjectMapper extends JsonMapper<CarTypes> {

  @Override
  public CarTypes parse(JsonParser jsonParser) throws IOException {
    CarTypes instance = new CarTypes();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, and the CarTypes created above is dropped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren skips any object or array value, so nested content under an
    // unknown or string key cannot derail the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CarTypes instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The path keys take text, and getValueAsString returns null for JSON null, objects and
    // arrays.
    if ("cartypeimage1androidpath".equals(fieldName)) {
      instance.setCartypeimage1androidpath(jsonParser.getValueAsString(null));
    } else if ("cartypeimage2androidpath".equals(fieldName)) {
      instance.setCartypeimage2androidpath(jsonParser.getValueAsString(null));
    } else if ("cartypeimage3androidpath".equals(fieldName)) {
      instance.setCartypeimage3androidpath(jsonParser.getValueAsString(null));
    } else if ("cartypeimage4androidpath".equals(fieldName)) {
      instance.setCartypeimage4androidpath(jsonParser.getValueAsString(null));
    } else if ("cartypeimageandroidpath".equals(fieldName)) {
      instance.setCartypeimageandroidpath(jsonParser.getValueAsString(null));
    } else if ("cartypeimagepath".equals(fieldName)) {
      instance.setCartypeimagepath(jsonParser.getValueAsString(null));
    } else if ("pkctid".equals(fieldName)) {
      // pkctid is tested for VALUE_NULL first because getValueAsInt would turn a JSON null into 0.
      // With the test, a null value leaves the Integer null and 7 stores 7. A non-numeric string
      // such as "abc", or an object, still becomes 0.
      instance.setPkctid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    }
  }

  @Override
  public void serialize(CarTypes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are added to an object that the caller opens and
    // closes.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCartypeimage1androidpath() != null) {
      jsonGenerator.writeStringField("cartypeimage1androidpath", object.getCartypeimage1androidpath());
    }
    if (object.getCartypeimage2androidpath() != null) {
      jsonGenerator.writeStringField("cartypeimage2androidpath", object.getCartypeimage2androidpath());
    }
    if (object.getCartypeimage3androidpath() != null) {
      jsonGenerator.writeStringField("cartypeimage3androidpath", object.getCartypeimage3androidpath());
    }
    if (object.getCartypeimage4androidpath() != null) {
      jsonGenerator.writeStringField("cartypeimage4androidpath", object.getCartypeimage4androidpath());
    }
    if (object.getCartypeimageandroidpath() != null) {
      jsonGenerator.writeStringField("cartypeimageandroidpath", object.getCartypeimageandroidpath());
    }
    if (object.getCartypeimagepath() != null) {
      jsonGenerator.writeStringField("cartypeimagepath", object.getCartypeimagepath());
    }
    // A null pkctid is omitted rather than written as JSON null; a non-null one is written as a
    // JSON number, not as text.
    if (object.getPkctid() != null) {
      jsonGenerator.writeNumberField("pkctid", object.getPkctid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
