/*
 * Reads and writes CarTypeDetail objects as JSON through LoganSquare's JsonMapper, using the same
 * object-walking parse loop as the other bean mappers but with typed fields. Text keys go through
 * getValueAsString, fareestimate is read as a double, and the counts and pkctid are read as ints.
 * Because the numeric properties are primitives, serialize writes all six numeric keys on every
 * call, even when the parsed input lacked them.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CarTypeDetail$$JsonObjectMapper extends JsonMapper<CarTypeDetail> {

  @Override
  public CarTypeDetail parse(JsonParser jsonParser) throws IOException {
    CarTypeDetail instance = new CarTypeDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, such as an array, is skipped and gives null instead of a
    // CarTypeDetail.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown keys fall through parseField untouched, and skipChildren discards their nested
    // content.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CarTypeDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cartype".equals(fieldName)) {
      instance.setCartype(jsonParser.getValueAsString(null));
    } else if ("cartypepicturepath".equals(fieldName)) {
      instance.setCartypepicturepath(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("fareestimate".equals(fieldName)) {
      instance.setFareestimate(jsonParser.getValueAsDouble());
    } else if ("freewaitingminutesforairport".equals(fieldName)) {
      instance.setFreewaitingminutesforairport(jsonParser.getValueAsInt());
    } else if ("freewaitingminutesfornormalarea".equals(fieldName)) {
      instance.setFreewaitingminutesfornormalarea(jsonParser.getValueAsInt());
    } else if ("maxluggage".equals(fieldName)) {
      instance.setMaxluggage(jsonParser.getValueAsInt());
    } else if ("maxpeople".equals(fieldName)) {
      instance.setMaxpeople(jsonParser.getValueAsInt());
    } else if ("pkctid".equals(fieldName)) {
      instance.setPkctid(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(CarTypeDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the three String properties can be null, and those are the only keys ever left out.
    if (object.getCartype() != null) {
      jsonGenerator.writeStringField("cartype", object.getCartype());
    }
    if (object.getCartypepicturepath() != null) {
      jsonGenerator.writeStringField("cartypepicturepath", object.getCartypepicturepath());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    // Primitives have no null state, so these keys are written unconditionally. A detail parsed
    // from {} serializes with fareestimate 0.0 and the other five numbers 0.
    jsonGenerator.writeNumberField("fareestimate", object.getFareestimate());
    jsonGenerator.writeNumberField("freewaitingminutesforairport", object.getFreewaitingminutesforairport());
    jsonGenerator.writeNumberField("freewaitingminutesfornormalarea", object.getFreewaitingminutesfornormalarea());
    jsonGenerator.writeNumberField("maxluggage", object.getMaxluggage());
    jsonGenerator.writeNumberField("maxpeople", object.getMaxpeople());
    jsonGenerator.writeNumberField("pkctid", object.getPkctid());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
